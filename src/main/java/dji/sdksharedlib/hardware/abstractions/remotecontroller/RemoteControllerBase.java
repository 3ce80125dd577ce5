package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.product.Model;
import dji.midware.data.model.P3.DataRcGetConnectMaster;
import dji.midware.data.model.P3.DataRcGetControlMode;
import dji.midware.data.model.P3.DataRcGetName;
import dji.midware.data.model.P3.DataRcGetPassword;
import dji.midware.data.model.P3.DataRcGetSlaveMode;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkConfigUtil;

/**
 * Base of the remote controller abstractions: publishes the controller's display name when it
 * connects and answers the controller's settings from the link.
 */
public class RemoteControllerBase extends HardwareAbstraction {

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        connect(componentName, index, params, listener);
    }

    public void connect(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        super.initialize(componentName, index, params, listener);
        updateValue(getDisplayName(), keyOf("DisplayName"));
    }

    @Override
    protected void registerComponents() {
        registerKeyClass(RemoteControllerBase.class, getClass());
    }

    protected String getDisplayName() {
        return null;
    }

    /** Whether the connected product is a Phantom 4 (the model published under the product). */
    protected boolean isPhantom4() {
        return SdkConfigUtil.getValue("ModelName") == Model.Phantom_4;
    }

    @ControllerParamName(name = "RCName")
    public void getName(Callback2 callback) {
        DataRcGetName.getInstance().start(new NameCallback(this, callback));
    }

    @ControllerParamName(name = "RCPassword")
    public void getPassword(Callback2 callback) {
        DataRcGetPassword.getInstance().start(new PasswordCallback(this, callback));
    }

    /** The controller's firmware version, dot-separated. */
    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(final Callback2 callback) {
        final dji.midware.data.model.P3.DataCommonGetVersion version = new dji.midware.data.model.P3.DataCommonGetVersion();
        version.setDeviceType(dji.midware.data.config.P3.DeviceType.RC);
        version.start(new dji.midware.callback.DataCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(version.getFirmVer("."));
            }

            @Override
            public void onFailure(dji.midware.data.config.P3.ErrorCode code) {
                callback.onFails(dji.common.error.DJIRemoteControllerError.getDJIError(code));
            }
        });
    }

    @ControllerParamName(name = "RCControlMode")
    public void getControlMode(Callback2 callback) {
        DataRcGetControlMode.getInstance().start(new ControlModeCallback(this, callback));
    }

    @ControllerParamName(name = "SlaveControlMode")
    public void getSlaveControlMode(Callback2 callback) {
        DataRcGetSlaveMode.getInstance().start(new SlaveModeCallback(this, callback));
    }

    @ControllerParamName(name = "JoinedMasterNameAndPassword")
    public void getJoinedMaster(Callback2 callback) {
        DataRcGetConnectMaster.getInstance().start(new JoinedMasterInfoCallback(this, callback));
    }
}

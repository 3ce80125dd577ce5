/*
 * Serves a remote controller's settings as cache keys. Each annotated getter, setter or action
 * starts one request to the link and passes a callback object that turns the answer into the
 * caller's result or error. At start the class publishes three values once: the display name and
 * the master-slave support flag, which is written under two keys. Subclasses change those
 * published values by overriding the two protected hooks. Requests built fresh per call are handed
 * to their callback, because the answer is read back from that same object.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.product.Model;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.common.remotecontroller.JoinMasterData;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataDm368GetGParams;
import dji.midware.data.model.P3.DataDm368SetGParams;
import dji.midware.data.model.P3.DataRcGetConnectMaster;
import dji.midware.data.model.P3.DataRcGetControlMode;
import dji.midware.data.model.P3.DataRcGetGimbalSpeed;
import dji.midware.data.model.P3.DataRcGetName;
import dji.midware.data.model.P3.DataRcGetNames;
import dji.midware.data.model.P3.DataRcGetPassword;
import dji.midware.data.model.P3.DataRcGetSlaveMode;
import dji.midware.data.model.P3.DataRcRequestGimbalCtrPermission;
import dji.midware.data.model.P3.DataRcSetGimbalSpeed;
import dji.midware.data.model.P3.DataRcSetName;
import dji.midware.data.model.P3.DataWifiGetAuthCode;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.keys.SdkConfigUtil;

import java.util.ArrayList;

/**
 * Base of the remote controller abstractions: publishes the controller's display name and whether
 * it pairs as master and slave when it connects, and answers the controller's settings from the
 * link.
 */
public class RemoteControllerBase extends HardwareAbstraction {

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        // Both entry points run the same setup, so a caller may use either one.
        connect(componentName, index, params, listener);
    }

    public void connect(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        // The base setup runs first, and only then are the three values published under this
        // component's keys.
        super.initialize(componentName, index, params, listener);
        // The published value is whatever the subclass returns; without an override it is null.
        updateValue(getDisplayName(), keyOf("DisplayName"));
        updateValue(isMasterSlaveModeSupported(), keyOf("IsMasterSlaveModeSupported"));
        // The V2 key gets the same answer as the first key, so one override sets both.
        updateValue(isMasterSlaveModeSupported(), keyOf("IsMasterSlaveModeV2Supported"));
    }

    @Override
    protected void registerComponents() {
        // Registers the concrete subclass under this base class, so the annotated keys declared
        // here apply to every subclass.
        registerKeyClass(RemoteControllerBase.class, getClass());
    }

    protected String getDisplayName() {
        // Subclasses override this to give the controller a name; the base class has none.
        return null;
    }

    /** Whether the controller pairs with others as master and slave (the Phantoms' do not). */
    protected boolean isMasterSlaveModeSupported() {
        // Subclasses return false when the controller cannot pair as master and slave.
        return true;
    }

    /** Whether the connected product is a Phantom 4 (the model published under the product). */
    protected boolean isPhantom4() {
        // Comparing by reference works because Model is an enum. If no model is cached yet,
        // getValue returns null and the answer is false.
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
        // A new request per call, not a shared instance, so the callback below reads the version
        // from the same object that received the answer.
        final DataCommonGetVersion version = new DataCommonGetVersion();
        version.setDeviceType(DeviceType.RC);
        version.start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                // The version is joined with "." between its parts.
                callback.onSuccess(version.getFirmVer("."));
            }

            @Override
            public void onFailure(ErrorCode code) {
                // The link's error code is turned into a remote-controller DJIError before it
                // reaches the caller.
                callback.onFails(DJIRemoteControllerError.getDJIError(code));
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

    @ParamName(name = "RCName")
    public void setName(String name, Callback2 callback) {
        DataRcSetName.getInstance().setName(name).start(new AckCallback(this, callback));
    }

    @ControllerParamName(name = "MobileChargingMode")
    public void getChargeMobileMode(Callback2 callback) {
        DataDm368GetGParams.getInstance().start(new ChargeModeCallback(this, callback));
    }

    @ParamName(name = "MobileChargingMode")
    public void setChargeMobileMode(DJIRCChargeMobileMode mode, Callback2 callback) {
        // mode must not be null, because its value() is read before anything is sent.
        DataDm368SetGParams.getInstance().setChargingMode(mode.value()).start(new BasicAckCallback(this, callback));
    }

    @ControllerParamName(name = "SlaveGimbalControlRight")
    public void requestGimbalControlRight(Callback2 callback) {
        DataRcRequestGimbalCtrPermission.getInstance().start(new GimbalControlCallback(this, callback));
    }

    @ControllerParamName(name = "SlaveJoystickControlGimbalSpeed")
    public void getGimbalSpeed(Callback2 callback) {
        DataRcGetGimbalSpeed speed = new DataRcGetGimbalSpeed();
        // The request object goes into the callback so that the callback can read the speeds from
        // it.
        speed.start(new GimbalSpeedCallback(this, callback, speed));
    }

    @ParamName(name = "SlaveJoystickControlGimbalSpeed")
    public void setGimbalSpeed(DJIRCGimbalControlSpeed speed, Callback2 callback) {
        // The three axis speeds are passed as pitch, roll, yaw; speed must not be null.
        new DataRcSetGimbalSpeed().setSpeed(speed.pitchSpeed, speed.rollSpeed, speed.yawSpeed).start(new SimpleAckCallback(this, callback));
    }

    @ControllerParamName(name = "MasterList")
    public void getMasters(Callback2 callback) {
        // Each call builds a new empty list and an empty array for its own callback.
        DataRcGetNames.getInstance().start(new ChannelListCallback(this, new ArrayList<String>(), callback, new String[0]));
    }

    @ActionCommand(name = "GetMasterAuthCode")
    public void getMasterAuthCode(Callback2 callback, String masterId) {
        // Only the wifi auth code is requested; the callback produces the answer.
        DataWifiGetAuthCode.getInstance().start(new AuthCodeCallback(this, callback));
    }

    @ActionCommand(name = "JoinMasterWithId")
    public void joinMaster(Callback2 callback, JoinMasterData masterData) {
        // Joining starts with a wifi auth-code request, and the master's data travels with the
        // callback that handles the answer.
        DataWifiGetAuthCode.getInstance().start(new JoinMasterCallback(this, masterData, callback));
    }
}

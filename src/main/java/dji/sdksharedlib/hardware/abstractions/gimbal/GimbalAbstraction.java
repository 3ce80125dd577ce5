package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalAngleRotation;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalRotateAngleMode;
import dji.common.gimbal.DJIGimbalRotateDirection;
import dji.common.gimbal.DJIGimbalSpeedRotation;
import dji.common.product.Model;
import dji.common.util.DJIParamCapability;
import dji.common.util.DJIParamMinMaxCapability;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataGimbalAbsAngleControl;
import dji.midware.data.model.P3.DataGimbalControl;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.listener.SetCallback;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The gimbal: publishes its capabilities and its attitude (from the gimbal push, tenths of a
 * degree), and turns the gimbal to absolute angles through the link.
 */
public class GimbalAbstraction extends HardwareAbstraction {
    protected final Map<DJIGimbalCapabilityKey, DJIParamCapability> capabilities = new HashMap<DJIGimbalCapabilityKey, DJIParamCapability>();

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        init(componentName, index, params, listener);
    }

    public void init(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        super.initialize(componentName, index, params, listener);
        prepare();
        initCapabilities();
        updateValue(capabilities, keyOf("Capabilities"));
    }

    @Override
    protected void registerComponents() {
        registerKeyClass(GimbalAbstraction.class, getClass());
    }

    /** Follows the gimbal push, starting from the last one received. */
    protected void prepare() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onEventBackgroundThread(DataGimbalGetPushParams.getInstance());
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    /** Pitch turns from -90 to 0 degrees; roll and yaw are not adjustable unless a model says so. */
    public void initCapabilities() {
        for (DJIGimbalCapabilityKey key : DJIGimbalCapabilityKey.values()) {
            capabilities.put(key, new DJIParamCapability(false));
        }
        setRange(DJIGimbalCapabilityKey.AdjustPitch, Integer.valueOf(-90), Integer.valueOf(0));
        // The Inspire 1's gimbal also turns on its own in yaw.
        if (SdkConfigUtil.getValue("ModelName") == Model.Inspire_1) {
            setRange(DJIGimbalCapabilityKey.AdjustYaw, Integer.valueOf(-320), Integer.valueOf(320));
        }
    }

    protected void setRange(DJIGimbalCapabilityKey key, Integer min, Integer max) {
        capabilities.put(key, new DJIParamMinMaxCapability(true, min, max));
    }

    protected void reportValue(Object value, String name) {
        notifyValueChange(value, name);
    }

    public void onEventBackgroundThread(DataGimbalGetPushParams push) {
        updateValue(new DJIGimbalAttitude(push.getPitch() * 0.1f, push.getRoll() * 0.1f, push.getYaw() * 0.1f), keyOf("AttitudeInDegrees"));
    }

    /**
     * Sets the key through the cache and then reads it back: the caller hears success only when
     * the value read equals the one set.
     */
    static void setParam(final GimbalAbstraction owner, final String key, final Class type, final Object value, final Callback2 callback) {
        DJISDKCache.getInstance().setValue(owner.keyOf(key), value, new SetCallback() {
            public void onSuccess() {
                DJISDKCache.getInstance().getValue(owner.keyOf(key), new AttributeCheckCallback(owner, value, type, callback));
            }

            public void onFails(DJIError error) {
                if (callback != null) {
                    callback.onFails(error);
                }
            }
        });
    }

    @ParamName(name = "CompletionTimeForControlAngleAction")
    public void setCompletionTime(Double seconds, Callback2 callback) {
        updateValue(seconds, keyOf("CompletionTimeForControlAngleAction"));
        callback.onSuccess(null);
    }

    /** The target of one axis in tenths of a degree, or null when the axis stays as it is. */
    private static Short target(DJIGimbalRotateAngleMode mode, DJIGimbalAngleRotation rotation, int current) {
        if (rotation == null || !rotation.enable) {
            return null;
        }
        float angle = rotation.direction == DJIGimbalRotateDirection.CounterClockwise ? -rotation.angle : rotation.angle;
        return Short.valueOf((short) Math.round((mode == DJIGimbalRotateAngleMode.RelativeAngle ? current : 0) + angle * 10));
    }

    @ActionCommand(name = "RotateByAngle")
    public void rotateByAngle(Callback2 callback, DJIGimbalRotateAngleMode mode, DJIGimbalAngleRotation pitch, DJIGimbalAngleRotation roll, DJIGimbalAngleRotation yaw) {
        DataGimbalGetPushParams now = DataGimbalGetPushParams.getInstance();
        sendAngles(target(mode, pitch, now.getPitch()), target(mode, roll, now.getRoll()), target(mode, yaw, now.getYawAngle()), callback);
    }

    /** Back to pitch 0 and yaw 0. */
    @ActionCommand(name = "ResetGimbal")
    public void resetGimbal(Callback2 callback) {
        sendAngles(Short.valueOf((short) 0), null, Short.valueOf((short) 0), callback);
    }

    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(Callback2 callback) {
        DataCommonGetVersion version = new DataCommonGetVersion();
        version.setDeviceType(DeviceType.GIMBAL);
        version.start(new FirmwareVersionCallback(this, version, callback));
    }

    /** Turns each axis at its speed in degrees per second (a missing axis stands still). */
    @ActionCommand(name = "RotateBySpeed")
    public void rotateBySpeed(Callback2 callback, DJIGimbalSpeedRotation pitch, DJIGimbalSpeedRotation roll, DJIGimbalSpeedRotation yaw) {
        DataGimbalControl.getInstance().setPitch(speed(pitch)).setRoll(speed(roll)).setYaw(speed(yaw)).start(answer(callback));
    }

    /** In tenths of a degree per second. */
    private static int speed(DJIGimbalSpeedRotation rotation) {
        if (rotation == null) {
            return 0;
        }
        return Math.round((rotation.direction == DJIGimbalRotateDirection.CounterClockwise ? -rotation.angleVelocity : rotation.angleVelocity) * 10);
    }

    private void sendAngles(Short pitch, Short roll, Short yaw, final Callback2 callback) {
        DataGimbalAbsAngleControl control = new DataGimbalAbsAngleControl();
        control.setPitch(pitch == null ? 0 : pitch.shortValue()).setPitchInvalid(pitch == null);
        control.setRoll(roll == null ? 0 : roll.shortValue()).setRollInvalid(roll == null);
        control.setYaw(yaw == null ? 0 : yaw.shortValue()).setYawInvalid(yaw == null);
        control.start(answer(callback));
    }

    private static DataCallback answer(final Callback2 callback) {
        return new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(ErrorCode code) {
                if (callback != null) {
                    callback.onFails(DJIGimbalError.getDJIError(code));
                }
            }
        };
    }
}

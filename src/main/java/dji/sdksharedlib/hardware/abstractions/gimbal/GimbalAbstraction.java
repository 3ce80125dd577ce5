/*
 * Setup runs in a fixed order: base initialization, then the EventBus subscription to the gimbal
 * push, then the capability map, which is published last under "Capabilities". After that each
 * push republishes the attitude. Angle commands turn every axis into a target in tenths of a
 * degree and send one absolute-angle request, marking absent axes invalid. Speed commands use the
 * shared DataGimbalControl. Each handle setting has its own reply class that receives the request
 * object it reads. Link answers for commands go through answer(), which tolerates a null callback.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalAngleRotation;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalControllerMode;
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
import dji.midware.data.model.P3.DataGimbalGetHandleParams;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.midware.data.model.P3.DataGimbalSetHandleParams;
import dji.midware.data.model.P3.DataGimbalSetUserParams;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.keys.SdkConfigUtil;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The gimbal: publishes its capabilities and its attitude (from the gimbal push, tenths of a
 * degree), turns the gimbal to absolute angles through the link, and sets a handheld's handle
 * (controller mode, inverted pitch and yaw).
 */
public class GimbalAbstraction extends HardwareAbstraction {
    /**
     * One entry per DJIGimbalCapabilityKey. initCapabilities fills it, and subclasses overriding
     * that method may widen it, before init publishes it.
     */
    protected final Map<DJIGimbalCapabilityKey, DJIParamCapability> capabilities = new HashMap<DJIGimbalCapabilityKey, DJIParamCapability>();

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        // Delegates to init, so the base setup and the gimbal's own steps run as one sequence.
        init(componentName, index, params, listener);
    }

    public void init(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        // Base initialization comes first. The map is published only after initCapabilities,
        // including any subclass override, has filled it.
        super.initialize(componentName, index, params, listener);
        prepare();
        initCapabilities();
        updateValue(capabilities, keyOf("Capabilities"));
    }

    @Override
    protected void registerComponents() {
        // The runtime class is registered under the GimbalAbstraction key class, so subclasses
        // answer the base gimbal's keys.
        registerKeyClass(GimbalAbstraction.class, getClass());
    }

    /** Follows the gimbal push, starting from the last one received. */
    protected void prepare() {
        // EventBus rejects a second registration of the same subscriber, so the check lets prepare
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applying the last received push at once publishes an attitude before any new push
        // arrives.
        onEventBackgroundThread(DataGimbalGetPushParams.getInstance());
    }

    @Override
    public void destroy() {
        // Unregistering comes before base teardown, so no push handler runs for an abstraction
        // being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    /** Pitch turns from -90 to 0 degrees; roll and yaw are not adjustable unless a model says so. */
    public void initCapabilities() {
        // Every key starts as not adjustable, including keys no rule below mentions.
        for (DJIGimbalCapabilityKey key : DJIGimbalCapabilityKey.values()) {
            capabilities.put(key, new DJIParamCapability(false));
        }
        // Pitch runs from -90 (straight down) to 0 (level).
        setRange(DJIGimbalCapabilityKey.AdjustPitch, Integer.valueOf(-90), Integer.valueOf(0));
        // The Inspire 1's gimbal also turns on its own in yaw.
        if (SdkConfigUtil.getValue("ModelName") == Model.Inspire_1) {
            // For that model, yaw is allowed from -320 to 320 degrees.
            setRange(DJIGimbalCapabilityKey.AdjustYaw, Integer.valueOf(-320), Integer.valueOf(320));
        }
    }

    protected void setRange(DJIGimbalCapabilityKey key, Integer min, Integer max) {
        capabilities.put(key, new DJIParamMinMaxCapability(true, min, max));
    }

    protected void reportValue(Object value, String name) {
        notifyValueChange(value, name);
    }

    /**
     * Called by EventBus on a background thread. Push values are tenths of a degree, so a pitch of
     * -450 is published as -45.0.
     */
    public void onEventBackgroundThread(DataGimbalGetPushParams push) {
        updateValue(new DJIGimbalAttitude(push.getPitch() * 0.1f, push.getRoll() * 0.1f, push.getYaw() * 0.1f), keyOf("AttitudeInDegrees"));
    }

    /**
     * Sets the key as the gimbal's parameter of its name in lower case (an enum as its ordinal, a
     * Boolean as 1 or 0) and then reads the key back through the cache: the caller hears success
     * only when the value read equals the one set.
     */
    static void setParam(final GimbalAbstraction owner, final String key, final Class type, final Object value, final Callback2 callback) {
        // An enum is sent as its ordinal and Boolean.TRUE as 1. Every other value, false, null or
        // a number alike, is sent as 0.
        int raw = value instanceof Enum ? ((Enum) value).ordinal() : Boolean.TRUE.equals(value) ? 1 : 0;
        DataGimbalSetUserParams.getInstance().setUserParam(key.toLowerCase(Locale.ROOT), Integer.valueOf(raw)).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                // A successful write is not reported directly: the cache read and
                // AttributeCheckCallback decide what the caller hears.
                DJISDKCache.getInstance().getValue(owner.keyOf(key), new AttributeCheckCallback(owner, value, type, callback));
            }

            @Override
            public void onFailure(ErrorCode code) {
                if (callback != null) {
                    callback.onFails(DJIGimbalError.getDJIError(code));
                }
            }
        });
    }

    /** A handheld's controller mode: single or dual operator, the handle's dual channel. */
    @ParamName(name = "ControllerMode")
    public void setControllerMode(DJIGimbalControllerMode mode, Callback2 callback) {
        // The mode's ordinal is sent as the dual-channel value, so the enum's order must match the
        // handle's encoding.
        new DataGimbalSetHandleParams().setDualChannelEnable(mode.ordinal()).start(new ControllerModeCallback(this, callback, mode));
    }

    @ControllerParamName(name = "ControllerMode")
    public void getControllerMode(Callback2 callback) {
        // The request object goes to the reply class so that it reads the answer from this same
        // request.
        DataGimbalGetHandleParams params = new DataGimbalGetHandleParams();
        params.start(new GetControllerModeCallback(this, callback, params));
    }

    /** Inverted pitch is the handle's tilt reversed, inverted yaw its pan reversed. */
    @ParamName(name = "InvertControlEnabledPitch")
    public void setInvertPitch(Boolean enabled, Callback2 callback) {
        // true sends 1, reversing the handle's tilt.
        new DataGimbalSetHandleParams().setTiltDirection(enabled.booleanValue() ? 1 : 0).start(new InvertPitchCallback(this, callback, enabled.booleanValue()));
    }

    @ControllerParamName(name = "InvertControlEnabledPitch")
    public void getInvertPitch(Callback2 callback) {
        DataGimbalGetHandleParams params = new DataGimbalGetHandleParams();
        // The tilt direction is read from this request's own answer object.
        params.start(new TiltDirectionCallback(this, params, callback));
    }

    @ParamName(name = "InvertControlEnabledYaw")
    public void setInvertYaw(Boolean enabled, Callback2 callback) {
        // true sends 1, reversing the handle's pan.
        new DataGimbalSetHandleParams().setPanDirection(enabled.booleanValue() ? 1 : 0).start(new InvertYawCallback(this, callback, enabled.booleanValue()));
    }

    @ControllerParamName(name = "InvertControlEnabledYaw")
    public void getInvertYaw(Callback2 callback) {
        DataGimbalGetHandleParams params = new DataGimbalGetHandleParams();
        // The pan direction is read from this request's own answer object.
        params.start(new PanDirectionCallback(this, params, callback));
    }

    @ParamName(name = "CompletionTimeForControlAngleAction")
    public void setCompletionTime(Double seconds, Callback2 callback) {
        // The time is only stored in the cache; nothing goes to the gimbal. Unlike answer(), this
        // needs a non-null callback.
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
        // Yaw starts from getYawAngle, while the attitude publish uses getYaw. Each axis is
        // resolved on its own, so a null rotation leaves that axis out.
        sendAngles(target(mode, pitch, now.getPitch()), target(mode, roll, now.getRoll()), target(mode, yaw, now.getYawAngle()), callback);
    }

    /** Back to pitch 0 and yaw 0. */
    @ActionCommand(name = "ResetGimbal")
    public void resetGimbal(Callback2 callback) {
        // Roll is null, so it is flagged invalid and only pitch and yaw are sent.
        sendAngles(Short.valueOf((short) 0), null, Short.valueOf((short) 0), callback);
    }

    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(Callback2 callback) {
        DataCommonGetVersion version = new DataCommonGetVersion();
        // The device type makes the version answer come from the gimbal.
        version.setDeviceType(DeviceType.GIMBAL);
        // The request object goes to the reply class, which reads the version from it.
        version.start(new FirmwareVersionCallback(this, version, callback));
    }

    /** Turns each axis at its speed in degrees per second (a missing axis stands still). */
    @ActionCommand(name = "RotateBySpeed")
    public void rotateBySpeed(Callback2 callback, DJIGimbalSpeedRotation pitch, DJIGimbalSpeedRotation roll, DJIGimbalSpeedRotation yaw) {
        // This uses the shared DataGimbalControl instance, and each setter returns it, so all
        // three axes go out in one request.
        DataGimbalControl.getInstance().setPitch(speed(pitch)).setRoll(speed(roll)).setYaw(speed(yaw)).start(answer(callback));
    }

    /** In tenths of a degree per second. */
    private static int speed(DJIGimbalSpeedRotation rotation) {
        // A missing axis sends speed 0.
        if (rotation == null) {
            return 0;
        }
        // 12.5 degrees per second counterclockwise gives -12.5 × 10 = -125.
        return Math.round((rotation.direction == DJIGimbalRotateDirection.CounterClockwise ? -rotation.angleVelocity : rotation.angleVelocity) * 10);
    }

    private void sendAngles(Short pitch, Short roll, Short yaw, final Callback2 callback) {
        DataGimbalAbsAngleControl control = new DataGimbalAbsAngleControl();
        // An absent axis is sent as 0 with its invalid flag set, so only the axes that were given
        // are meant to move.
        control.setPitch(pitch == null ? 0 : pitch.shortValue()).setPitchInvalid(pitch == null);
        control.setRoll(roll == null ? 0 : roll.shortValue()).setRollInvalid(roll == null);
        control.setYaw(yaw == null ? 0 : yaw.shortValue()).setYawInvalid(yaw == null);
        control.start(answer(callback));
    }

    /**
     * Shared by the angle and speed commands. Success reports Boolean.TRUE, and a failure is
     * mapped to a gimbal error.
     */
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

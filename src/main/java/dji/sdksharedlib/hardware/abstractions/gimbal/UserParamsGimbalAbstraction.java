/*
 * Each smoothing or controller setting goes through setAttribute or getAttribute, which use the
 * shared user-parameter request singletons and the parameter name from GimbalAttribute. The twenty
 * per-axis accessors only pick the attribute. The pitch range extension takes another route: it is
 * a flight controller parameter, written without waiting and then confirmed by a separate polling
 * thread. The work mode is sent as a gimbal control request.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalWorkMode;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.midware.data.model.P3.DataGimbalControl;
import dji.midware.data.model.P3.DataGimbalGetUserParams;
import dji.midware.data.model.P3.DataGimbalRollFinetune;
import dji.midware.data.model.P3.DataGimbalSetUserParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.ParamName;

/**
 * A gimbal with smoothing and controller settings, kept as gimbal user parameters: a setting is
 * written to the gimbal and read back from it. It also fine tunes its roll, widens its pitch
 * range and switches its work mode.
 */
public class UserParamsGimbalAbstraction extends GimbalAbstraction {
    /** When set, a failed mode switch is reported as a success. */
    boolean ignoreFailure;

    protected boolean canSetParameters() {
        return true;
    }

    /** The smoothing and controller settings can be set, each from 0 to 100. */
    @Override
    public void initCapabilities() {
        // The base runs first, so the Adjust keys keep its pitch and yaw ranges. Every other key
        // gets 0 to 100.
        super.initCapabilities();
        for (DJIGimbalCapabilityKey key : DJIGimbalCapabilityKey.values()) {
            if (!key.name().startsWith("Adjust")) {
                setRange(key, Integer.valueOf(0), Integer.valueOf(100));
            }
        }
    }

    /** Turns the roll's fine tune by that many degrees (sent in tenths). */
    @ActionCommand(name = "FineTuneGimbalRollInDegrees")
    public void fineTuneRoll(Callback2 callback, Float degrees) {
        // Math.round rounds half up: 1.25 degrees becomes 12.5 and is sent as 13, while -0.05
        // becomes -0.5 and is sent as 0.
        new DataGimbalRollFinetune().setFineTuneValue(Math.round(degrees.floatValue() * 10)).start(new FineTuneRollCallback(this, callback));
    }

    /**
     * The flight controller's pitch_exp parameter widens the pitch range: it is written without
     * waiting for the answer, then read until it holds the value (PitchExpPollTask).
     */
    @ParamName(name = "PitchRangeExtensionEnabled")
    public void setPitchRangeExtension(Boolean enabled, Callback2 callback) {
        // 1 enables the extension and 0 disables it. The write's own answer is not passed to the
        // caller.
        new DataFlycSetParams().setParam("pitch_exp", Integer.valueOf(enabled.booleanValue() ? 1 : 0)).start(new NoOpCallback(this));
        // A new thread runs per call. The caller's callback goes to the poll task, so the outcome
        // comes from polling, not from the write.
        new Thread(new PitchExpPollTask(this, enabled.booleanValue(), callback)).start();
    }

    @ControllerParamName(name = "PitchRangeExtensionEnabled")
    public void getPitchRangeExtension(Callback2 callback) {
        // This reads ParamManager's stored value without a request. Only 1 counts as enabled.
        callback.onSuccess(Boolean.valueOf(ParamManager.read("pitch_exp").value.intValue() == 1));
    }

    /** The work mode's value is the gimbal's mode (free, FPV, yaw follow). */
    @ParamName(name = "WorkModeSetting")
    public void setWorkMode(DJIGimbalWorkMode mode, Callback2 callback) {
        // mode.value() indexes DataGimbalControl.MODE, so it must be a valid index. Unlike
        // rotateBySpeed, this uses a new request object.
        new DataGimbalControl().setMode(DataGimbalControl.MODE.values()[mode.value()]).start(new SwitchModeCallback(this, callback));
    }

    protected void setAttribute(int value, GimbalAttribute attribute, final Callback2 callback) {
        // The value is sent as given, with no clamping to 0–100. Success carries null, not
        // Boolean.TRUE.
        DataGimbalSetUserParams.getInstance().setUserParam(attribute.paramName(), Integer.valueOf(value)).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(ErrorCode code) {
                if (callback != null) {
                    callback.onFails(DJIGimbalError.getDJIError(code));
                }
            }
        });
    }

    protected void getAttribute(final GimbalAttribute attribute, final Callback2 callback) {
        // The same singleton is asked for the value after it answers, using the same name that was
        // requested.
        DataGimbalGetUserParams.getInstance().setInfos(new String[]{attribute.paramName()}).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess(Integer.valueOf(DataGimbalGetUserParams.getInstance().getValue(attribute.paramName())));
                }
            }

            @Override
            public void onFailure(ErrorCode code) {
                if (callback != null) {
                    callback.onFails(DJIGimbalError.getDJIError(code));
                }
            }
        });
    }

    /**
     * The pitch and yaw setters below pass the value through unchecked.
     */
    public void setSmoothTrackSpeedPitch(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_SPEED, callback);
    }

    public void setSmoothTrackSpeedYaw(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_SPEED, callback);
    }

    public void setSmoothTrackDeadbandPitch(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_DEADBAND, callback);
    }

    public void setSmoothTrackDeadbandYaw(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_DEADBAND, callback);
    }

    public void setSmoothTrackAccelerationPitch(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_ACCEL, callback);
    }

    public void setSmoothTrackAccelerationYaw(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_ACCEL, callback);
    }

    public void setControllerSmoothingPitch(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.CONTROLLER_PITCH_SMOOTH, callback);
    }

    public void setControllerSmoothingYaw(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.CONTROLLER_YAW_SMOOTH, callback);
    }

    public void setControllerSpeedPitch(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.CONTROLLER_PITCH_SPEED, callback);
    }

    public void setControllerSpeedYaw(int value, Callback2 callback) {
        setAttribute(value, GimbalAttribute.CONTROLLER_YAW_SPEED, callback);
    }

    /**
     * Each getter answers with the value the gimbal reports, as an Integer.
     */
    public void getSmoothTrackSpeedPitch(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_SPEED, callback);
    }

    public void getSmoothTrackSpeedYaw(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_SPEED, callback);
    }

    public void getSmoothTrackDeadbandPitch(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_DEADBAND, callback);
    }

    public void getSmoothTrackDeadbandYaw(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_DEADBAND, callback);
    }

    public void getSmoothTrackAccelerationPitch(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_ACCEL, callback);
    }

    public void getSmoothTrackAccelerationYaw(Callback2 callback) {
        getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_ACCEL, callback);
    }

    public void getControllerSmoothingPitch(Callback2 callback) {
        getAttribute(GimbalAttribute.CONTROLLER_PITCH_SMOOTH, callback);
    }

    public void getControllerSmoothingYaw(Callback2 callback) {
        getAttribute(GimbalAttribute.CONTROLLER_YAW_SMOOTH, callback);
    }

    public void getControllerSpeedPitch(Callback2 callback) {
        getAttribute(GimbalAttribute.CONTROLLER_PITCH_SPEED, callback);
    }

    public void getControllerSpeedYaw(Callback2 callback) {
        getAttribute(GimbalAttribute.CONTROLLER_YAW_SPEED, callback);
    }
}

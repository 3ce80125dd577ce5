package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalGetUserParams;
import dji.midware.data.model.P3.DataGimbalSetUserParams;

/**
 * A gimbal with smoothing and controller settings, kept as gimbal user parameters: a setting is
 * written to the gimbal and read back from it.
 */
public class CameraController extends GimbalAbstraction {
    /** When set, a failed mode switch is reported as a success. */
    boolean ignoreFailure;

    protected boolean canSetParameters() {
        return true;
    }

    protected void setAttribute(int value, GimbalAttribute attribute, final Callback2 callback) {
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

package dji.sdksharedlib.hardware.abstractions.gimbal;

import java.util.Locale;

/**
 * The gimbal's smoothing and controller settings; each is the gimbal user parameter of the same
 * name in lower case.
 */
public enum GimbalAttribute {
    SMOOTH_TRACK_PITCH_SPEED,
    SMOOTH_TRACK_YAW_SPEED,
    SMOOTH_TRACK_PITCH_DEADBAND,
    SMOOTH_TRACK_YAW_DEADBAND,
    SMOOTH_TRACK_PITCH_ACCEL,
    SMOOTH_TRACK_YAW_ACCEL,
    CONTROLLER_PITCH_SMOOTH,
    CONTROLLER_YAW_SMOOTH,
    CONTROLLER_PITCH_SPEED,
    CONTROLLER_YAW_SPEED;

    String paramName() {
        return name().toLowerCase(Locale.ROOT);
    }
}

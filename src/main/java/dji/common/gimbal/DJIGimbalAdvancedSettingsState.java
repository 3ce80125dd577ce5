/*
 * Keeps one snapshot of a handheld gimbal's advanced settings in private fields that only the
 * constructor fills, so a changed setting means building a new object. The fields come in yaw and
 * pitch pairs, yaw first in each pair, and the constructor takes its arguments in that same order
 * after the profile.
 */
package dji.common.gimbal;

/**
 * Advanced settings of a handheld gimbal as last pushed: the preset, and for yaw and pitch the
 * smooth-track switches, speeds, deadbands and accelerations and the controller smoothing and
 * speeds.
 */
public class DJIGimbalAdvancedSettingsState {
    /**
     * Null only if the caller passes null; DJIGimbalAdvancedSettingsProfile.find maps a raw id
     * that no constant has, such as 7, to Unknown instead.
     */
    private DJIGimbalAdvancedSettingsProfile profile;
    private boolean yawSmoothTrackEnabled;
    private boolean pitchSmoothTrackEnabled;
    private int yawSmoothTrackSpeed;
    private int pitchSmoothTrackSpeed;
    private int yawSmoothTrackDeadband;
    private int pitchSmoothTrackDeadband;
    private int yawSmoothTrackAcceleration;
    private int pitchSmoothTrackAcceleration;
    private int yawControllerSmoothing;
    private int pitchControllerSmoothing;
    private int yawControllerSpeed;
    private int pitchControllerSpeed;

    /**
     * Twelve of the arguments are booleans or ints in a fixed yaw-then-pitch order, so swapping
     * two of them, say a speed and a deadband, still compiles; callers must match the parameter
     * order exactly.
     */
    public DJIGimbalAdvancedSettingsState(DJIGimbalAdvancedSettingsProfile profile, boolean yawSmoothTrackEnabled,
                                          boolean pitchSmoothTrackEnabled, int yawSmoothTrackSpeed,
                                          int pitchSmoothTrackSpeed, int yawSmoothTrackDeadband,
                                          int pitchSmoothTrackDeadband, int yawSmoothTrackAcceleration,
                                          int pitchSmoothTrackAcceleration, int yawControllerSmoothing,
                                          int pitchControllerSmoothing, int yawControllerSpeed,
                                          int pitchControllerSpeed) {
        this.profile = profile;
        this.yawSmoothTrackEnabled = yawSmoothTrackEnabled;
        this.pitchSmoothTrackEnabled = pitchSmoothTrackEnabled;
        this.yawSmoothTrackSpeed = yawSmoothTrackSpeed;
        this.pitchSmoothTrackSpeed = pitchSmoothTrackSpeed;
        this.yawSmoothTrackDeadband = yawSmoothTrackDeadband;
        this.pitchSmoothTrackDeadband = pitchSmoothTrackDeadband;
        this.yawSmoothTrackAcceleration = yawSmoothTrackAcceleration;
        this.pitchSmoothTrackAcceleration = pitchSmoothTrackAcceleration;
        this.yawControllerSmoothing = yawControllerSmoothing;
        this.pitchControllerSmoothing = pitchControllerSmoothing;
        this.yawControllerSpeed = yawControllerSpeed;
        this.pitchControllerSpeed = pitchControllerSpeed;
    }
}

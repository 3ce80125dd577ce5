package dji.common.gimbal;

/**
 * Keys of the gimbal capability map: each names a setting a gimbal may or may not support.
 */
public enum DJIGimbalCapabilityKey {
    AdjustPitch,
    AdjustRoll,
    AdjustYaw,
    ControllerSmoothingPitch,
    ControllerSmoothingYaw,
    ControllerSpeedPitch,
    ControllerSpeedYaw,
    SmoothTrackAccelerationPitch,
    SmoothTrackAccelerationYaw,
    SmoothTrackDeadbandPitch,
    SmoothTrackDeadbandYaw,
    SmoothTrackSpeedPitch,
    SmoothTrackSpeedYaw;
}

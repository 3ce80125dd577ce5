package dji.common.gimbal;

/**
 * Axis of the gimbal. The order is part of the protocol codes built from ordinal().
 */
public enum DJIGimbalAxis {
    Pitch,
    Roll,
    Yaw;
}

package dji.common.gimbal;

/**
 * Direction of a gimbal endpoint. The order is part of the protocol codes built from ordinal().
 */
public enum DJIGimbalEndpointDirection {
    PitchUp,
    PitchDown,
    YawLeft,
    YawRight;
}

package dji.common.gimbal;

/**
 * Direction of a gimbal rotation.
 */
public enum DJIGimbalRotateDirection {
    Clockwise,
    CounterClockwise;
}

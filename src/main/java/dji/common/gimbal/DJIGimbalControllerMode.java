package dji.common.gimbal;

/**
 * Who controls the gimbal. The order follows the raw dual-channel flag (0 single, 1 dual).
 */
public enum DJIGimbalControllerMode {
    SingleOperator,
    DualOperator;
}

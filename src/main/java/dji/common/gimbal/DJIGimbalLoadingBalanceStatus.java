package dji.common.gimbal;

/**
 * Balance of the load on a handheld gimbal. The order follows the raw gravity value.
 */
public enum DJIGimbalLoadingBalanceStatus {
    Balanced,
    LeftHeavy,
    RightHeavy;
}

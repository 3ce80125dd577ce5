package dji.common.gimbal;

/**
 * Result of the gimbal balance test on one axis.
 */
public enum DJIGimbalBalanceTestResult {
    Great,
    Good,
    Bad,
    Unknown;
}

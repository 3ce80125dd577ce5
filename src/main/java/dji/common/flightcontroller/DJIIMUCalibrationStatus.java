package dji.common.flightcontroller;

/**
 * States of an IMU calibration.
 */
public enum DJIIMUCalibrationStatus {
    None, Initialization, InProgress, Succeed, Failed
}

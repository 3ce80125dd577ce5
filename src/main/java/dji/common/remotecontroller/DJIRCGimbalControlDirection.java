package dji.common.remotecontroller;

/**
 * Which gimbal axis the remote controller's wheel turns.
 */
public enum DJIRCGimbalControlDirection {
    Pitch, Roll, Yaw
}

package dji.common.gimbal;

/**
 * Rotation of one gimbal axis at an angular velocity in degrees per second.
 */
public class DJIGimbalSpeedRotation {
    public float angleVelocity;
    public DJIGimbalRotateDirection direction;

    public DJIGimbalSpeedRotation(float angleVelocity, DJIGimbalRotateDirection direction) {
        this.angleVelocity = angleVelocity;
        this.direction = direction;
    }
}

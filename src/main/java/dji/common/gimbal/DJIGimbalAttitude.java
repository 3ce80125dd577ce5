package dji.common.gimbal;

/**
 * Attitude of the gimbal in degrees.
 */
public class DJIGimbalAttitude {
    public float pitch;
    public float roll;
    public float yaw;

    public DJIGimbalAttitude(float pitch, float roll, float yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }
}

package dji.common.gimbal;

/**
 * Rotation of one gimbal axis by an angle in degrees. An axis whose rotation is not enabled stays
 * where it is. angleRef, when set, names what the angle is measured from.
 */
public class DJIGimbalAngleRotation {
    public boolean enable;
    public float angle;
    public DJIGimbalRotateDirection direction;
    public DJIGimbalAngleRef angleRef;

    public DJIGimbalAngleRotation(boolean enable, float angle, DJIGimbalRotateDirection direction) {
        this.enable = enable;
        this.angle = angle;
        this.direction = direction;
    }
}

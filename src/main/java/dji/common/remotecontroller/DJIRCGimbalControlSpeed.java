package dji.common.remotecontroller;

/**
 * Speeds at which a slave remote controller's sticks turn the gimbal, per axis.
 */
public class DJIRCGimbalControlSpeed {
    public final short pitchSpeed;
    public final short rollSpeed;
    public final short yawSpeed;

    public DJIRCGimbalControlSpeed(short pitchSpeed, short rollSpeed, short yawSpeed) {
        this.pitchSpeed = pitchSpeed;
        this.rollSpeed = rollSpeed;
        this.yawSpeed = yawSpeed;
    }
}

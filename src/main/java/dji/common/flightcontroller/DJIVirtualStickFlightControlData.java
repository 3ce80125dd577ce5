package dji.common.flightcontroller;

/**
 * One virtual stick command: pitch, roll, yaw and vertical throttle, read as the control modes
 * sent with it say.
 */
public class DJIVirtualStickFlightControlData {
    private float pitch;
    private float roll;
    private float yaw;
    private float verticalThrottle;

    public DJIVirtualStickFlightControlData(float pitch, float roll, float yaw, float verticalThrottle) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
        this.verticalThrottle = verticalThrottle;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getVerticalThrottle() {
        return verticalThrottle;
    }

    public void setVerticalThrottle(float verticalThrottle) {
        this.verticalThrottle = verticalThrottle;
    }
}

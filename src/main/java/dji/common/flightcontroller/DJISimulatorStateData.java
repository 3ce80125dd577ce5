/*
 * Mutable record of one simulator state report, filled through setters that store each value as
 * given without checks. All fields start false or zero until set, and none has a getter in this
 * class.
 */
package dji.common.flightcontroller;

/**
 * The flight simulator's state: motors, flight, attitude in degrees, position in metres from the
 * start and in degrees of latitude and longitude.
 */
public class DJISimulatorStateData {
    private boolean motorsOn;
    private boolean flying;
    /**
     * Attitude angles are floats here while DJIAttitude holds doubles, so copying between them
     * narrows or widens precision.
     */
    private float roll;
    private float pitch;
    private float yaw;
    /**
     * Metre offsets and the latitude and longitude pair are set separately; neither is computed
     * from the other.
     */
    private float positionX;
    private float positionY;
    private float positionZ;
    private double latitude;
    private double longitude;

    public void setMotorsOn(boolean motorsOn) {
        this.motorsOn = motorsOn;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setPositionZ(float positionZ) {
        this.positionZ = positionZ;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

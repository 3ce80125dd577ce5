/*
 * Immutable attitude value: the constructor takes pitch, roll, then yaw, and callers read the
 * final public fields directly.
 */
package dji.common.flightcontroller;

/**
 * Attitude of the aircraft in degrees.
 */
public class DJIAttitude {
    public final double pitch;
    public final double roll;
    public final double yaw;

    public DJIAttitude(double pitch, double roll, double yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }
}

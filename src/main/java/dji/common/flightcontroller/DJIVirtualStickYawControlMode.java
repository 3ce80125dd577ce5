package dji.common.flightcontroller;

/**
 * Whether yaw gives an angle or an angular velocity: the value goes into the stick flags.
 */
public enum DJIVirtualStickYawControlMode {
    Angle(0),
    AngularVelocity(1);

    private final int value;

    DJIVirtualStickYawControlMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

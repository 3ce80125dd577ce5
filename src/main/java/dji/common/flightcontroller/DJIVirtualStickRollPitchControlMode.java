package dji.common.flightcontroller;

/**
 * Whether roll and pitch give an angle or a velocity: the value goes into the stick flags.
 */
public enum DJIVirtualStickRollPitchControlMode {
    Angle(0),
    Velocity(1);

    private final int value;

    DJIVirtualStickRollPitchControlMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

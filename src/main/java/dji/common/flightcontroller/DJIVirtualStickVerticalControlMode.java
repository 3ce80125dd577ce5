package dji.common.flightcontroller;

/**
 * Whether the throttle gives a vertical velocity or a height: the value goes into the stick flags.
 */
public enum DJIVirtualStickVerticalControlMode {
    Velocity(0),
    Position(1);

    private final int value;

    DJIVirtualStickVerticalControlMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

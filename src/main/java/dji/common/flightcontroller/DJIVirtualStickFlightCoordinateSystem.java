package dji.common.flightcontroller;

/**
 * Frame of the virtual stick roll and pitch: its value is the frame's bit in the stick flags.
 */
public enum DJIVirtualStickFlightCoordinateSystem {
    Ground(0),
    Body(1);

    private final int value;

    DJIVirtualStickFlightCoordinateSystem(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

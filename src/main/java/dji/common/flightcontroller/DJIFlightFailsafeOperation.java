package dji.common.flightcontroller;

/**
 * What the aircraft does when it loses the remote controller.
 */
public enum DJIFlightFailsafeOperation {
    Hover(0),
    Landing(1),
    GoHome(2),
    Unknown(255);

    private final int value;

    DJIFlightFailsafeOperation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIFlightFailsafeOperation find(int value) {
        for (DJIFlightFailsafeOperation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

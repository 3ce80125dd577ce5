package dji.common.flightcontroller;

/**
 * The aircraft's low-voltage warning: the protocol value is the warning level.
 */
public enum DJIAircraftRemainingBatteryState {
    Normal(0),
    Low(1),
    VeryLow(2);

    private final int value;

    DJIAircraftRemainingBatteryState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with the given protocol value, or Normal. */
    public static DJIAircraftRemainingBatteryState find(int value) {
        for (DJIAircraftRemainingBatteryState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Normal;
    }
}

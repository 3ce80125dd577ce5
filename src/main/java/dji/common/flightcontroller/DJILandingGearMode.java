package dji.common.flightcontroller;

/**
 * Mode of the landing gear as the aircraft reports it.
 */
public enum DJILandingGearMode {
    Normal(0),
    Transport(1),
    Auto(2),
    Unknown(255);

    private final int value;

    DJILandingGearMode(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJILandingGearMode find(int value) {
        for (DJILandingGearMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

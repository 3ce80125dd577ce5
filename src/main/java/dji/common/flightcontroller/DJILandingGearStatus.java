package dji.common.flightcontroller;

/**
 * Position of the landing gear as the aircraft reports it.
 */
public enum DJILandingGearStatus {
    Unknown(0),
    Deployed(1),
    Retracted(2),
    Deploying(3),
    Retracting(4),
    Stopped(5);

    private final int value;

    DJILandingGearStatus(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJILandingGearStatus find(int value) {
        for (DJILandingGearStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.flightcontroller;

/**
 * State of the advanced go-home as the aircraft reports it.
 */
public enum DJIFlightControllerAdvancedGoHomeState {
    None(0),
    Planning(1),
    Executing(2),
    Finished(3),
    Unknown(255);

    private final int value;

    DJIFlightControllerAdvancedGoHomeState(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIFlightControllerAdvancedGoHomeState find(int value) {
        for (DJIFlightControllerAdvancedGoHomeState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

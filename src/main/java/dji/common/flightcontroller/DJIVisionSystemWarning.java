package dji.common.flightcontroller;

/**
 * Obstacle warning of the vision system as the aircraft reports it.
 */
public enum DJIVisionSystemWarning {
    Safe(0),
    Dangerous(1),
    Invalid(2),
    Unknown(255);

    private final int value;

    DJIVisionSystemWarning(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIVisionSystemWarning find(int value) {
        for (DJIVisionSystemWarning item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.flightcontroller;

/**
 * Steps of the compass calibration; while calibrating the aircraft reports the step as its value.
 */
public enum DJICompassCalibrationStatus {
    Horizontal(0),
    Vertical(1),
    Succeeded(2),
    Failed(3),
    Normal(4),
    Unknown(255);

    private final int value;

    DJICompassCalibrationStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJICompassCalibrationStatus find(int value) {
        for (DJICompassCalibrationStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

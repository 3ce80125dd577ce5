package dji.common.battery;

/**
 * Connection status of the battery; value() is the raw connection status.
 */
public enum DJIBatteryStatus {
    Normal(0),
    Invalid(1),
    Exception(2),
    Unknown(255);

    private final int value;

    DJIBatteryStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static DJIBatteryStatus find(int value) {
        for (DJIBatteryStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

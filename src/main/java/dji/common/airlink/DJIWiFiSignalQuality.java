package dji.common.airlink;

/**
 * Quality band of the Wi-Fi signal; value() is the raw signal status.
 */
public enum DJIWiFiSignalQuality {
    Good(0),
    Medium(1),
    bad(2),
    Unknown(255);

    private final int value;

    DJIWiFiSignalQuality(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static DJIWiFiSignalQuality find(int value) {
        for (DJIWiFiSignalQuality item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

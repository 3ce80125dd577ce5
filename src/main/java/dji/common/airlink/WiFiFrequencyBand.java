package dji.common.airlink;

/**
 * Band of the Wi-Fi link; value() is the raw frequency mode (0 for 2.4 GHz, 1 for 5 GHz).
 */
public enum WiFiFrequencyBand {
    FrequencyBand2Dot4G(0),
    FrequencyBand5G(1),
    Unknown(255);

    private final int value;

    WiFiFrequencyBand(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static WiFiFrequencyBand find(int value) {
        for (WiFiFrequencyBand item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

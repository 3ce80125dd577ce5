package dji.common.airlink;

/**
 * Radio band of the LB air link; value() is the raw working frequency.
 */
public enum LBAirLinkFrequencyBand {
    FrequencyBand2Dot4G(0),
    FrequencyBand5Dot8G(1),
    FrequencyBand5Dot7G(2),
    Unknown(255);

    private final int value;

    LBAirLinkFrequencyBand(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static LBAirLinkFrequencyBand find(int value) {
        for (LBAirLinkFrequencyBand item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

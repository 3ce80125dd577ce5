package dji.common.airlink;

/**
 * Trade-off of the FPV video: picture quality or low latency; value() is the raw transmission mode.
 */
public enum LBAirLinkFPVVideoQualityLatency {
    HighQuality(0),
    LowLatency(1),
    Unknown(255);

    private final int value;

    LBAirLinkFPVVideoQualityLatency(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static LBAirLinkFPVVideoQualityLatency find(int value) {
        for (LBAirLinkFPVVideoQualityLatency item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

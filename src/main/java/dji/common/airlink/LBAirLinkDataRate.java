package dji.common.airlink;

/**
 * Video data rate of the LB air link; value() is the raw MCS index.
 */
public enum LBAirLinkDataRate {
    Bandwidth1Dot5Mbps(0),
    Bandwidth2Mbps(1),
    Bandwidth2Dot5Mbps(2),
    Bandwidth4Mbps(3),
    Bandwidth6Mbps(4),
    Bandwidth8Mbps(5),
    Bandwidth10Mbps(6),
    Unknown(255);

    private final int value;

    LBAirLinkDataRate(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static LBAirLinkDataRate find(int value) {
        for (LBAirLinkDataRate item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

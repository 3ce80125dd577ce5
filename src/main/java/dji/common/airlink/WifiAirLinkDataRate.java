package dji.common.airlink;

/**
 * Video data rate of the Wi-Fi link; value() is the raw code rate.
 */
public enum WifiAirLinkDataRate {
    Rate1Mbps(0),
    Rate2Mbps(1),
    Rate4Mbps(2),
    Unknown(255);

    private final int value;

    WifiAirLinkDataRate(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static WifiAirLinkDataRate find(int value) {
        for (WifiAirLinkDataRate item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

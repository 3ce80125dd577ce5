package dji.common.remotecontroller;

/**
 * Whether the remote controller charges the mobile device on it.
 */
public enum DJIRCChargeMobileMode {
    Never(0),
    Intelligent(1),
    Always(2),
    Unknown(255);

    private final int value;

    DJIRCChargeMobileMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIRCChargeMobileMode find(int value) {
        for (DJIRCChargeMobileMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.remotecontroller;

/**
 * The master's answer to a slave asking for the gimbal: 0 refused, 1 granted.
 */
public enum DJIRCRequestGimbalControlResult {
    Rejected(0),
    Agree(1),
    Unknown(255);

    private final int value;

    DJIRCRequestGimbalControlResult(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIRCRequestGimbalControlResult find(int value) {
        for (DJIRCRequestGimbalControlResult item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

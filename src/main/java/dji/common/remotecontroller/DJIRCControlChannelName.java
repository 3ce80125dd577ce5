package dji.common.remotecontroller;

/**
 * The axis a remote controller stick channel drives.
 */
public enum DJIRCControlChannelName {
    Throttle(0),
    Pitch(1),
    Roll(2),
    Yaw(3),
    Unknown(255);

    private final int value;

    DJIRCControlChannelName(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIRCControlChannelName find(int value) {
        for (DJIRCControlChannelName item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

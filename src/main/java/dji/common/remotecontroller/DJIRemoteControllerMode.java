package dji.common.remotecontroller;

/**
 * Role of the remote controller in master and slave mode.
 */
public enum DJIRemoteControllerMode {
    Normal(0),
    Master(1),
    Slave(2),
    Unknown(255);

    private final int value;

    DJIRemoteControllerMode(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIRemoteControllerMode find(int value) {
        for (DJIRemoteControllerMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.flightcontroller;

/**
 * State of an IMU sensor as the aircraft reports it.
 */
public enum DJIIMUSensorState {
    Disconnect(0),
    Calibrating(1),
    DataException(2),
    WarmingUp(3),
    Normal(4),
    BiasNormal(5),
    Unknown(255);

    private final int value;

    DJIIMUSensorState(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIIMUSensorState find(int value) {
        for (DJIIMUSensorState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

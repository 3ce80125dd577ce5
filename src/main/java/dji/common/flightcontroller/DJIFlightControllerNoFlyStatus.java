package dji.common.flightcontroller;

/**
 * Where the aircraft stands against a no-fly zone, as the aircraft reports it.
 */
public enum DJIFlightControllerNoFlyStatus {
    FlyingNormally(0),
    TakeOffProhibited(1),
    ForceAutoLanding(2),
    InnerLimit(3),
    OuterLimit(4),
    Unknown(255);

    private final int value;

    DJIFlightControllerNoFlyStatus(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIFlightControllerNoFlyStatus find(int value) {
        for (DJIFlightControllerNoFlyStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

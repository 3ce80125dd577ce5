package dji.common.flightcontroller;

/**
 * The flight controller's state; its value is the value of the protocol state (FLYC_STATE) of the same meaning.
 */
public enum DJIFlightControllerFlightMode {
    Manual(0),
    Atti(1),
    AttiCourseLock(2),
    AttiHover(3),
    Hover(4),
    GPSBlake(5),
    GPSAtti(6),
    GPSCourseLock(7),
    GPSHomeLock(8),
    GPSHotPoint(9),
    AssistedTakeOff(10),
    AutoTakeOff(11),
    AutoLanding(12),
    AttiLanding(13),
    GPSWaypoint(14),
    GoHome(15),
    ClickGo(16),
    Joystick(17),
    AttiLimited(18),
    GPSAttiLimited(19),
    GPSFollowMe(20),
    Tracking(21),
    Pointing(22),
    Sport(23),
    Novice(24),
    TerrainTracking(25),
    TripodGPS(26),
    Unknown(255);

    private final int value;

    DJIFlightControllerFlightMode(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIFlightControllerFlightMode find(int value) {
        for (DJIFlightControllerFlightMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

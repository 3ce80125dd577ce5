package dji.common.flightcontroller;

/**
 * The flight mode code worked out from the flight controller state (0 manual, 1 atti, 2 landing, ... 255 unknown); its name is shown as the flight mode.
 */
public enum DJIFlightControlState {
    Manual(0),
    Atti(1),
    Landing(2),
    TakeOff(3),
    GoHome(4),
    Joystick(5),
    NaviGo(6),
    ClickGo(7),
    P_Atti(8),
    P_Opti(9),
    P_GPS(10),
    A_Atti(11),
    A_Opti(12),
    A_GPS(13),
    ActiveTrack(14),
    TapFly(15),
    Sport(16),
    Novice(17),
    Unknown(255);

    private final int value;

    DJIFlightControlState(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIFlightControlState find(int value) {
        for (DJIFlightControlState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

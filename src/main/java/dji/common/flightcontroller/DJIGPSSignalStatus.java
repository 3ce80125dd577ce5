package dji.common.flightcontroller;

/**
 * GPS signal level, 0 (none) to 5 (very strong).
 */
public enum DJIGPSSignalStatus {
    Level0(0),
    Level1(1),
    Level2(2),
    Level3(3),
    Level4(4),
    Level5(5),
    None(255);

    private final int value;

    DJIGPSSignalStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with the given protocol value, or None. */
    public static DJIGPSSignalStatus find(int value) {
        for (DJIGPSSignalStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return None;
    }
}

package dji.common.flightcontroller;

/**
 * Steps of the return to home.
 */
public enum DJIGoHomeStatus {
    None(0),
    GoUpToHeight(1),
    AutoFlyToHomePoint(2),
    GoDownToGround(3),
    Completion(4);

    private final int value;

    DJIGoHomeStatus(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or None. */
    public static DJIGoHomeStatus find(int value) {
        for (DJIGoHomeStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return None;
    }
}

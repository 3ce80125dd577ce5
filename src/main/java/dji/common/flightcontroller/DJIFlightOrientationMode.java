package dji.common.flightcontroller;

/**
 * The orientation mode; its value is that of the protocol IOC mode of the same meaning.
 */
public enum DJIFlightOrientationMode {
    CourseLock(1),
    HomeLock(2),
    DefaultAircraftHeading(255);

    private final int value;

    DJIFlightOrientationMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with the given protocol value, or DefaultAircraftHeading. */
    public static DJIFlightOrientationMode find(int value) {
        for (DJIFlightOrientationMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DefaultAircraftHeading;
    }
}

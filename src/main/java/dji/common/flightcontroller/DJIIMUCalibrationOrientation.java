package dji.common.flightcontroller;

/**
 * The sides the aircraft rests on while its IMU is calibrated; the value is the side's bit in the side masks.
 */
public enum DJIIMUCalibrationOrientation {
    Bottom(0),
    Top(1),
    Front(2),
    Back(3),
    Left(4),
    Right(5);

    private final int value;

    DJIIMUCalibrationOrientation(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or null. */
    public static DJIIMUCalibrationOrientation find(int value) {
        for (DJIIMUCalibrationOrientation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}

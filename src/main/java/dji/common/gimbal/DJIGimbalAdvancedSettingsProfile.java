package dji.common.gimbal;

/**
 * Preset of the handheld gimbal's advanced settings; value() is the raw preset id.
 */
public enum DJIGimbalAdvancedSettingsProfile {
    Fast(0),
    Medium(1),
    Slow(2),
    Custom1(3),
    Custom2(4),
    Unknown(255);

    private final int value;

    DJIGimbalAdvancedSettingsProfile(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static DJIGimbalAdvancedSettingsProfile find(int value) {
        for (DJIGimbalAdvancedSettingsProfile item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.flightcontroller;

/**
 * What the vision system says about the ground under a landing aircraft.
 */
public enum DJIVisionLandingProtectionStatus {
    None(0),
    Analyzing(1),
    AnalysisFailed(2),
    SafeToLand(3),
    NotSafeToLand(4),
    Unknown(255);

    private final int value;

    DJIVisionLandingProtectionStatus(int value) {
        this.value = value;
    }

    /** The constant with the given protocol value, or Unknown. */
    public static DJIVisionLandingProtectionStatus find(int value) {
        for (DJIVisionLandingProtectionStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

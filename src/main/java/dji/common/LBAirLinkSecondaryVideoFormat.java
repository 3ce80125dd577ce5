package dji.common;

/**
 * Format of the secondary video output (HDMI or SDI); value() is the raw format value.
 */
public enum LBAirLinkSecondaryVideoFormat {
    Resolution_720p_50fps(0),
    Resolution_720p_60fps(1),
    Resolution_1080i_50fps(2),
    Resolution_1080i_60fps(3),
    Resolution_1080p_24fps(4),
    Resolution_1080p_25fps(5),
    Resolution_1080p_30fps(6),
    Resolution_1080p_50fps(7),
    Resolution_1080p_60fps(8),
    Unknown(255);

    private final int value;

    LBAirLinkSecondaryVideoFormat(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static LBAirLinkSecondaryVideoFormat find(int value) {
        for (LBAirLinkSecondaryVideoFormat item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

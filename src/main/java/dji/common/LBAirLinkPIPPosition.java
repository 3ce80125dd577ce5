package dji.common;

/**
 * Corner of the secondary output where the picture-in-picture view is drawn; value() is the raw output location.
 */
public enum LBAirLinkPIPPosition {
    TopLeft(0),
    TopRight(1),
    BottomLeft(2),
    BottomRight(3),
    Unknown(255);

    private final int value;

    LBAirLinkPIPPosition(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static LBAirLinkPIPPosition find(int value) {
        for (LBAirLinkPIPPosition item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

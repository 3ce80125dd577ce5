package dji.common.camera;

/**
 * What the camera's SSD is doing; value() is the raw disk status.
 */
public enum CameraSSDOperationState {
    NotFound(0),
    Idle(1),
    Saving(2),
    Formatting(3),
    Initializing(4),
    Error(5),
    Full(6),
    Unknown(255);

    private final int value;

    CameraSSDOperationState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static CameraSSDOperationState find(int value) {
        for (CameraSSDOperationState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

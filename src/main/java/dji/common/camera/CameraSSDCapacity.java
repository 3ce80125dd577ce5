package dji.common.camera;

/**
 * Capacity of the camera's SSD; value() is the raw disk capacity.
 */
public enum CameraSSDCapacity {
    Capacity256GB(0),
    Capacity512GB(1),
    Capacity1TB(2),
    Unknown(255);

    private final int value;

    CameraSSDCapacity(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /** Returns the constant with this protocol value, or Unknown when none has it. */
    public static CameraSSDCapacity find(int value) {
        for (CameraSSDCapacity item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}

package dji.common.remotecontroller;

/**
 * How the sticks of the remote controller map to the aircraft's axes: the three usual layouts,
 * a custom mapping (value 4) and the two layouts of a slave controller.
 */
public enum DJIRCControlStyle {
    Japanese(1),
    American(2),
    Chinese(3),
    Custom(4),
    SlaveDefault(5),
    SlaveCustom(6),
    Unknown(255);

    private final int value;

    DJIRCControlStyle(int value) {
        this.value = value;
    }

    public boolean _equals(int value) {
        return this.value == value;
    }

    /** The style with the given protocol value, or Unknown. */
    public static DJIRCControlStyle find(int value) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i]._equals(value)) {
                return values()[i];
            }
        }
        return Unknown;
    }
}

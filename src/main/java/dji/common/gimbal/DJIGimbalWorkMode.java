package dji.common.gimbal;

/**
 * Work mode of the gimbal; value() is its protocol value.
 */
public enum DJIGimbalWorkMode {
    FreeMode(0),
    FpvMode(1),
    YawFollowMode(2),
    Unknown(255);

    private final int value;

    DJIGimbalWorkMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

package dji.common.missionmanager;

/**
 * How a TapFly mission flies toward the tapped point; its value is that of the protocol mode of the same meaning.
 */
public enum DJITapFlyMode {
    Forward(0);

    private final int value;

    DJITapFlyMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

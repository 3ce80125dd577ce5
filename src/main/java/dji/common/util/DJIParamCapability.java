package dji.common.util;

/**
 * Whether a product supports a setting.
 */
public class DJIParamCapability {
    private final boolean supported;

    public DJIParamCapability(boolean supported) {
        this.supported = supported;
    }

    public boolean isSuppported() {
        return supported;
    }
}

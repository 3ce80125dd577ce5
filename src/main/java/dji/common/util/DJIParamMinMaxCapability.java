package dji.common.util;

/**
 * Whether a product supports a setting, and the range it accepts.
 */
public class DJIParamMinMaxCapability extends DJIParamCapability {
    private final Number min;
    private final Number max;

    public DJIParamMinMaxCapability(boolean supported, Number min, Number max) {
        super(supported);
        this.min = min;
        this.max = max;
    }

    public Number getMin() {
        return min;
    }

    public Number getMax() {
        return max;
    }
}

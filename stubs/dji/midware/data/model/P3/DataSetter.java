package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets one setting of the Lightbridge link, which keeps it when it lies within
// the setting's range: the channel (the 2.4 GHz band's 12 to 19), the encode mode (0 single, 1 dual), the dual
// encode's share (tenths of a percent) and the FPV video's bandwidth (percent).

public class DataSetter extends dji.midware.data.model.base.DataBase {
    public enum SetType {
        CHANNEL(12, 19), ENCODE_MODE(0, 1), DUAL_ENCODE_PERCENT(0, 1000), FPV_BANDWIDTH_PERCENT(0, 100);

        public final int min, max;

        SetType(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /** What the link holds: the last value it took, else the low end of the range. */
        public int of(SimAircraft a) {
            Integer value = a.linkSettings.get(this);
            return value == null ? min : value.intValue();
        }
    }

    private SetType type;
    private int value;

    public DataSetter set(dji.midware.data.model.P3.DataSetter.SetType p0, int p1) {
        type = p0;
        value = p1;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (type == null || value < type.min || value > type.max) return ErrorCode.INVALID_PARAM;
        a.linkSettings.put(type, Integer.valueOf(value));
        return null;
    }
}

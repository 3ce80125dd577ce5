package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): turns the gimbal's roll fine tune by a step in tenths of a degree; a tune past
// 10 degrees either way is refused.

public class DataGimbalRollFinetune extends dji.midware.data.model.base.DataBase {
    private int step;

    public DataGimbalRollFinetune setFineTuneValue(int p0) {
        step = p0;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (Math.abs(a.gimbalRollAdjust + step) > 100) return ErrorCode.INVALID_PARAM;
        a.gimbalRollAdjust += step;
        return null;
    }
}

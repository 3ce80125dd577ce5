package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets the camera's white balance (type; 0 is auto).

public class DataCameraSetWhiteBalance extends dji.midware.data.model.base.DataBase {
    public DataCameraSetWhiteBalance setAuto() {
        type = 0;
        return this;
    }

    public DataCameraSetWhiteBalance setType(int p0) {
        type = p0;
        return this;
    }

    public DataCameraSetWhiteBalance setValue(int p0) {
        return this;
    }

    private int type;

    @Override
    public ErrorCode apply(SimAircraft a) {
        a.whiteBalance = type;
        return null;
    }
}

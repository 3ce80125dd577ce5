package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): asks a device of the aircraft for its firmware version (the simulated aircraft's version, e.g. "01.02.0300").

public class DataCommonGetVersion extends dji.midware.data.model.base.DataBase {
    public String getFirmVer(String p0) {
        String[] parts = sim().firmwareVersion.split("\\.");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < parts.length; i++) b.append(i == 0 ? "" : p0).append(parts[i]);
        return b.toString();
    }

    public DataCommonGetVersion setDeviceType(dji.midware.data.config.P3.DeviceType p0) {
        deviceType = p0;
        return this;
    }

    private dji.midware.data.config.P3.DeviceType deviceType;

    @Override
    public ErrorCode apply(SimAircraft a) {
        return deviceType == null ? ErrorCode.INVALID_PARAM : null;
    }
}

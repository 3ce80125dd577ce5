package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets the band of the Wi-Fi module (0 for 2.4 GHz, 1 for 5 GHz).

public class DataWifiSetWifiFreqMode extends dji.midware.data.model.base.DataBase {
    private int freqMode;

    public DataWifiSetWifiFreqMode setFromLongan(boolean p0) {
        return this;
    }

    public DataWifiSetWifiFreqMode setFreqMode(int p0) {
        freqMode = p0;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        if (freqMode != 0 && freqMode != 1) return ErrorCode.INVALID_PARAM;
        aircraft.wifiFreqMode = freqMode;
        return null;
    }
}

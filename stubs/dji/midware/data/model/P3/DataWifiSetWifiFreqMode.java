package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiSetWifiFreqMode, a command or push of the link protocol.

public class DataWifiSetWifiFreqMode extends dji.midware.data.model.base.DataBase {
    public DataWifiSetWifiFreqMode setFromLongan(boolean p0) {
        return this;
    }

    public DataWifiSetWifiFreqMode setFreqMode(int p0) {
        return this;
    }
}

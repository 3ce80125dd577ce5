package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetWifiFrequency, a command or push of the link protocol.

public class DataWifiGetWifiFrequency extends dji.midware.data.model.base.DataBase {
    public DataWifiGetWifiFrequency setFromLongan(boolean p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}

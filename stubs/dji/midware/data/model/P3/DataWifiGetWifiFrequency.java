package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the band of the Wi-Fi module (0 for 2.4 GHz, 1 for 5 GHz).

public class DataWifiGetWifiFrequency extends dji.midware.data.model.base.DataBase {
    public DataWifiGetWifiFrequency setFromLongan(boolean p0) {
        return this;
    }

    public int getResult() {
        return sim().wifiFreqMode;
    }
}

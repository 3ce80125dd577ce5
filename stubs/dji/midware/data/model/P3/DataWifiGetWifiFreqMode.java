package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the band of the Wi-Fi module (0 for 2.4 GHz, 1 for 5 GHz).

public class DataWifiGetWifiFreqMode extends dji.midware.data.model.base.DataBase {
    public int getFreqMode() {
        return sim().wifiFreqMode;
    }
}

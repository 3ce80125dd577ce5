package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetWifiFreqMode, a command or push of the link protocol.

public class DataWifiGetWifiFreqMode extends dji.midware.data.model.base.DataBase {
    public int getFreqMode() {
        return 0;
    }
}

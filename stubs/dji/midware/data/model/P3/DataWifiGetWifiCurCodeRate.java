package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetWifiCurCodeRate, a command or push of the link protocol.

public class DataWifiGetWifiCurCodeRate extends dji.midware.data.model.base.DataBase {
    public int getCurCodeRate() {
        return 0;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the Wi-Fi link's signal push, in percent.

public class DataWifiGetPushSignal extends dji.midware.data.model.base.DataBase {
    private static final DataWifiGetPushSignal INSTANCE = new DataWifiGetPushSignal();

    public static DataWifiGetPushSignal getInstance() {
        return INSTANCE;
    }

    public int getSignal() {
        return sim().signalQuality[0];
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiReset, a command or push of the link protocol.

public class DataWifiReset extends dji.midware.data.model.base.DataBase {
    public DataWifiReset setFromLongan(boolean p0) {
        return this;
    }

    private static final DataWifiReset INSTANCE = new DataWifiReset();

    public static DataWifiReset getInstance() {
        return INSTANCE;
    }
}

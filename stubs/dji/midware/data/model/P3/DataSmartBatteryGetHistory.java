package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetHistory, a command or push of the link protocol.

public class DataSmartBatteryGetHistory extends dji.midware.data.model.base.DataBase {
    public DataSmartBatteryGetHistory setIndex(int p0) {
        return this;
    }

    private static final DataSmartBatteryGetHistory INSTANCE = new DataSmartBatteryGetHistory();

    public static DataSmartBatteryGetHistory getInstance() {
        return INSTANCE;
    }

    public long[] getHistory() {
        return null;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCenterGetBatteryHistory, a command or push of the link protocol.

public class DataCenterGetBatteryHistory extends dji.midware.data.model.base.DataBase {
    private static final DataCenterGetBatteryHistory INSTANCE = new DataCenterGetBatteryHistory();

    public static DataCenterGetBatteryHistory getInstance() {
        return INSTANCE;
    }

    public long[] getHistory() {
        return null;
    }
}

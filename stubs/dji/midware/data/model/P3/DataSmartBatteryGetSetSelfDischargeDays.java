package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetSetSelfDischargeDays, a command or push of the link protocol.

public class DataSmartBatteryGetSetSelfDischargeDays extends dji.midware.data.model.base.DataBase {
    private static final DataSmartBatteryGetSetSelfDischargeDays INSTANCE = new DataSmartBatteryGetSetSelfDischargeDays();

    public static DataSmartBatteryGetSetSelfDischargeDays getInstance() {
        return INSTANCE;
    }

    public DataSmartBatteryGetSetSelfDischargeDays setIndex(int p0) {
        return this;
    }

    public int getDays() {
        return 0;
    }

    public DataSmartBatteryGetSetSelfDischargeDays setType(boolean p0) {
        return this;
    }

    public DataSmartBatteryGetSetSelfDischargeDays setDays(Integer p0) {
        return this;
    }
}

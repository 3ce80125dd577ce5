package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetPushCellVoltage, a command or push of the link protocol.

public class DataSmartBatteryGetPushCellVoltage extends dji.midware.data.model.base.DataBase {
    private static final DataSmartBatteryGetPushCellVoltage INSTANCE = new DataSmartBatteryGetPushCellVoltage();

    public static DataSmartBatteryGetPushCellVoltage getInstance() {
        return INSTANCE;
    }

    public DataSmartBatteryGetPushCellVoltage setIndex(int p0) {
        return this;
    }

    public int[] getVoltages() {
        return null;
    }

    public DataSmartBatteryGetPushCellVoltage setRequestPush(boolean p0) {
        return this;
    }
}

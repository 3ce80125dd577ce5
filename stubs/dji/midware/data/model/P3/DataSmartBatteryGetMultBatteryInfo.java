package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetMultBatteryInfo, a command or push of the link protocol.

public class DataSmartBatteryGetMultBatteryInfo extends dji.midware.data.model.base.DataBase {
    public int getNum() {
        return 0;
    }

    public int[] getValues() {
        return null;
    }
}

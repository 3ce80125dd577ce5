package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetStaticData, a command or push of the link protocol.

public class DataSmartBatteryGetStaticData extends dji.midware.data.model.base.DataBase {
    public DataSmartBatteryGetStaticData setIndex(int p0) {
        return this;
    }

    public int getLifePercent() {
        return 0;
    }

    public int getCycleTimes() {
        return 0;
    }
}

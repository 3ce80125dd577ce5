package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetPair, a command or push of the link protocol.

public class DataSmartBatteryGetPair extends dji.midware.data.model.base.DataBase {
    public DataSmartBatteryGetPair setIndex(int p0) {
        return this;
    }

    public String getCheckSum() {
        return null;
    }
}

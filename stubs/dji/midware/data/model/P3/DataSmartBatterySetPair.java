package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatterySetPair, a command or push of the link protocol.

public class DataSmartBatterySetPair extends dji.midware.data.model.base.DataBase {
    public DataSmartBatterySetPair setBatteryIndex(int p0) {
        return this;
    }

    public DataSmartBatterySetPair setPairCode(byte[] p0) {
        return this;
    }
}

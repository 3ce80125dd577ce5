package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiSetSSID, a command or push of the link protocol.

public class DataWifiSetSSID extends dji.midware.data.model.base.DataBase {
    public DataWifiSetSSID setFromLongan(boolean p0) {
        return this;
    }

    public DataWifiSetSSID setSsid(byte[] p0) {
        return this;
    }

    private static final DataWifiSetSSID INSTANCE = new DataWifiSetSSID();

    public static DataWifiSetSSID getInstance() {
        return INSTANCE;
    }
}

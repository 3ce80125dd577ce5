package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetSSID, a command or push of the link protocol.

public class DataWifiGetSSID extends dji.midware.data.model.base.DataBase {
    public DataWifiGetSSID setFromLongan(boolean p0) {
        return this;
    }

    public String getSSID() {
        return null;
    }

    private static final DataWifiGetSSID INSTANCE = new DataWifiGetSSID();

    public static DataWifiGetSSID getInstance() {
        return INSTANCE;
    }
}

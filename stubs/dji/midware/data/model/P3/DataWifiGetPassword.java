package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetPassword, a command or push of the link protocol.

public class DataWifiGetPassword extends dji.midware.data.model.base.DataBase {
    public DataWifiGetPassword setFromLongan(boolean p0) {
        return this;
    }

    private static final DataWifiGetPassword INSTANCE = new DataWifiGetPassword();

    public static DataWifiGetPassword getInstance() {
        return INSTANCE;
    }

    public String getPassword() {
        return null;
    }
}

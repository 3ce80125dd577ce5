package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiSetPassword, a command or push of the link protocol.

public class DataWifiSetPassword extends dji.midware.data.model.base.DataBase {
    public DataWifiSetPassword setFromLongan(boolean p0) {
        return this;
    }

    public DataWifiSetPassword setPassword(byte[] p0) {
        return this;
    }

    private static final DataWifiSetPassword INSTANCE = new DataWifiSetPassword();

    public static DataWifiSetPassword getInstance() {
        return INSTANCE;
    }
}

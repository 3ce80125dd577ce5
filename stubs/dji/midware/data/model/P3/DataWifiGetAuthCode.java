package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetAuthCode, a command or push of the link protocol.

public class DataWifiGetAuthCode extends dji.midware.data.model.base.DataBase {
    private static final DataWifiGetAuthCode INSTANCE = new DataWifiGetAuthCode();

    public static DataWifiGetAuthCode getInstance() {
        return INSTANCE;
    }

    public String getAuthCode() {
        return null;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the remote controller for the code that pairs a slave with its master.

public class DataWifiGetAuthCode extends dji.midware.data.model.base.DataBase {
    private static final DataWifiGetAuthCode INSTANCE = new DataWifiGetAuthCode();

    public static DataWifiGetAuthCode getInstance() {
        return INSTANCE;
    }

    public String getAuthCode() {
        return sim().rcAuthCode;
    }
}

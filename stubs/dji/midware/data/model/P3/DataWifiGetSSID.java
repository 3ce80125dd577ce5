package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the product's Wi-Fi module for its network name.

public class DataWifiGetSSID extends dji.midware.data.model.base.DataBase {
    public DataWifiGetSSID setFromLongan(boolean p0) {
        return this;
    }

    public String getSSID() {
        return sim().wifiSsid;
    }

    private static final DataWifiGetSSID INSTANCE = new DataWifiGetSSID();

    public static DataWifiGetSSID getInstance() {
        return INSTANCE;
    }
}

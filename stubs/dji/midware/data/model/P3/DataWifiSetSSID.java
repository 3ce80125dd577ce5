/*
 * setFromLongan ignores its flag; the name only reaches the simulated aircraft via apply.
 */
package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): gives the product's Wi-Fi module its network name.

public class DataWifiSetSSID extends dji.midware.data.model.base.DataBase {
    private byte[] ssid;

    public DataWifiSetSSID setFromLongan(boolean p0) {
        return this;
    }

    public DataWifiSetSSID setSsid(byte[] p0) {
        ssid = p0;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        aircraft.wifiSsid = new String(ssid);
        return null;
    }

    private static final DataWifiSetSSID INSTANCE = new DataWifiSetSSID();

    public static DataWifiSetSSID getInstance() {
        return INSTANCE;
    }
}

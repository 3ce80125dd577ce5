package dji.midware.data.model.P3;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): a slave remote controller asks its master for the gimbal. The
// controller acknowledges the request, which the SDK reads as refused: no master is linked to grant it.
public class DataRcRequestGimbalCtrPermission extends DataBase {
    private static final DataRcRequestGimbalCtrPermission INSTANCE = new DataRcRequestGimbalCtrPermission();

    public static DataRcRequestGimbalCtrPermission getInstance() {
        return INSTANCE;
    }
}

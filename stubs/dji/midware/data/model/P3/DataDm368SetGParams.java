package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets the remote controller's mobile charging mode (0 never, 1 intelligent, 2 always).
public class DataDm368SetGParams extends DataBase {
    private static final DataDm368SetGParams INSTANCE = new DataDm368SetGParams();

    public static DataDm368SetGParams getInstance() {
        return INSTANCE;
    }

    private int chargingMode;

    public DataDm368SetGParams setChargingMode(int mode) {
        this.chargingMode = mode;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        if (chargingMode < 0 || chargingMode > 2) return ErrorCode.INVALID_PARAM;
        aircraft.rcChargeMode = chargingMode;
        return null;
    }
}

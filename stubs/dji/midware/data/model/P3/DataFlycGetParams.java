package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): reads flight controller parameters; once answered, their values
// stand in dji.midware.data.manager.P3.ParamManager.
public class DataFlycGetParams extends DataBase {
    private static final DataFlycGetParams INSTANCE = new DataFlycGetParams();
    private String[] names = new String[0];

    public static DataFlycGetParams getInstance() {
        return INSTANCE;
    }

    public DataFlycGetParams setInfos(String[] names) {
        this.names = names;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        return names == null ? ErrorCode.INVALID_PARAM : null;
    }
}

package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets flight controller parameters back to their defaults.
public class DataFlycResetParamNew extends DataBase {
    private String[] names = new String[0];

    public DataFlycResetParamNew setInfos(String[] names) {
        this.names = names;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        for (String n : names) ParamManager.reset(n);
        return null;
    }
}

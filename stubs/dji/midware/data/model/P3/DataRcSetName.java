package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): names the remote controller; it holds at most six bytes.
public class DataRcSetName extends DataBase {
    private static final DataRcSetName INSTANCE = new DataRcSetName();

    public static DataRcSetName getInstance() {
        return INSTANCE;
    }

    private String name;

    public DataRcSetName setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        if (name == null || dji.midware.util.BytesUtil.getBytes(name).length > 6) return ErrorCode.INVALID_PARAM;
        aircraft.rcName = name;
        return null;
    }
}

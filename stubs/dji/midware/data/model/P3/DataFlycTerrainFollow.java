package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): terrain follow; the simulated aircraft has no downward sensors.
public class DataFlycTerrainFollow extends DataBase {
    private static final DataFlycTerrainFollow INSTANCE = new DataFlycTerrainFollow();

    public static DataFlycTerrainFollow getInstance() {
        return INSTANCE;
    }

    public DataFlycTerrainFollow pause() {
        return this;
    }

    public DataFlycTerrainFollow resume() {
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
    }
}

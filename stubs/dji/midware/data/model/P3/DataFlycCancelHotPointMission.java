package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): cancels the running hot-point mission (the aircraft hovers); getResult() is 0
// when done, 3 (failed) when none runs.

public class DataFlycCancelHotPointMission extends dji.midware.data.model.base.DataBase {
    private static final DataFlycCancelHotPointMission INSTANCE = new DataFlycCancelHotPointMission();

    public static DataFlycCancelHotPointMission getInstance() {
        return INSTANCE;
    }

    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.hotPointRunning ? 0 : 3;
        if (result == 0) a.stopHotPoint();
        return null;
    }

    public int getResult() {
        return result;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): cancels the running follow-me mission (the aircraft hovers); getResult() is 0
// when done, 3 (failed) when none runs.

public class DataFlycCancelFollowMeMission extends dji.midware.data.model.base.DataBase {
    private static final DataFlycCancelFollowMeMission INSTANCE = new DataFlycCancelFollowMeMission();

    public static DataFlycCancelFollowMeMission getInstance() {
        return INSTANCE;
    }

    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.followMeRunning ? 0 : 3;
        if (result == 0) a.stopFollowMe();
        return null;
    }

    public int getResult() {
        return result;
    }
}

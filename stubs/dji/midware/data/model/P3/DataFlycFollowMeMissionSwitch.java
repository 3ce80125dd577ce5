package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): pauses (the aircraft hovers) or resumes the running follow-me mission;
// getResult() is 0 when done, 3 (failed) when none runs.

public class DataFlycFollowMeMissionSwitch extends dji.midware.data.model.base.DataBase {
    private static final DataFlycFollowMeMissionSwitch INSTANCE = new DataFlycFollowMeMissionSwitch();

    public static DataFlycFollowMeMissionSwitch getInstance() {
        return INSTANCE;
    }

    public enum FOLLOWMEMISSIONSWITCH {
        PAUSE, RESUME;
    }
    private FOLLOWMEMISSIONSWITCH cmd;
    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.followMeRunning ? 0 : 3;
        if (result == 0) a.followMePaused = cmd == FOLLOWMEMISSIONSWITCH.PAUSE;
        return null;
    }

    public int getResult() {
        return result;
    }

    public DataFlycFollowMeMissionSwitch missionSwitch(dji.midware.data.model.P3.DataFlycFollowMeMissionSwitch.FOLLOWMEMISSIONSWITCH p0) {
        cmd = p0;
        return this;
    }
}

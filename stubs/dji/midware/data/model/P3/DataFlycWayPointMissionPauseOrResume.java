package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): pauses or resumes the running waypoint mission.

public class DataFlycWayPointMissionPauseOrResume extends dji.midware.data.model.base.DataBase {
    private static final DataFlycWayPointMissionPauseOrResume INSTANCE = new DataFlycWayPointMissionPauseOrResume();

    public static DataFlycWayPointMissionPauseOrResume getInstance() {
        return INSTANCE;
    }

    public enum CMD {
        RESUME, PAUSE;
    }
    public DataFlycWayPointMissionPauseOrResume setCMD(dji.midware.data.model.P3.DataFlycWayPointMissionPauseOrResume.CMD p0) {
        cmd = p0;
        return this;
    }

    // The simulated aircraft refuses by error code, so a reply that arrives is 0 (done).
    public int getResult() {
        return 0;
    }

    private CMD cmd;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (!a.missionRunning || cmd == null) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        a.missionPaused = cmd == CMD.PAUSE;
        return null;
    }
}

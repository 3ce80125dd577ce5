package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): pauses (the aircraft hovers) or resumes the running hot-point mission;
// getResult() is 0 when done, 3 (failed) when none runs.

public class DataFlycHotPointMissionSwitch extends dji.midware.data.model.base.DataBase {
    public enum HOTPOINTMISSIONSWITCH {
        PAUSE, RESUME;
    }
    private static final DataFlycHotPointMissionSwitch INSTANCE = new DataFlycHotPointMissionSwitch();

    public static DataFlycHotPointMissionSwitch getInstance() {
        return INSTANCE;
    }

    private HOTPOINTMISSIONSWITCH cmd;
    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.hotPointRunning ? 0 : 3;
        if (result == 0) a.hotPointPaused = cmd == HOTPOINTMISSIONSWITCH.PAUSE;
        return null;
    }

    public DataFlycHotPointMissionSwitch setSwitch(dji.midware.data.model.P3.DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH p0) {
        cmd = p0;
        return this;
    }

    public int getResult() {
        return result;
    }
}

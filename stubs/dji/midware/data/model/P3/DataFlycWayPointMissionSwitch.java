package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): starts (taking off first when on the ground) or cancels the uploaded waypoint mission; getResult() is 0 when done.

public class DataFlycWayPointMissionSwitch extends dji.midware.data.model.base.DataBase {
    private static final DataFlycWayPointMissionSwitch INSTANCE = new DataFlycWayPointMissionSwitch();

    public static DataFlycWayPointMissionSwitch getInstance() {
        return INSTANCE;
    }

    public DataFlycWayPointMissionSwitch setEnable(boolean p0) {
        return this;
    }

    public int getResult() {
        return result;
    }

    public enum CMD {
        START, CANCEL;
    }
    public DataFlycWayPointMissionSwitch setCMD(dji.midware.data.model.P3.DataFlycWayPointMissionSwitch.CMD p0) {
        cmd = p0;
        return this;
    }

    private CMD cmd;
    private int result;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (cmd == CMD.START) {
            result = a.missionUploaded() && !a.missionRunning ? 0 : 1;
            if (result == 0) a.startMission();
        } else {
            result = a.missionRunning ? 0 : 1;
            if (result == 0) a.stopMission();
        }
        return null;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycFollowMeMissionSwitch, a command or push of the link protocol.

public class DataFlycFollowMeMissionSwitch extends dji.midware.data.model.base.DataBase {
    private static final DataFlycFollowMeMissionSwitch INSTANCE = new DataFlycFollowMeMissionSwitch();

    public static DataFlycFollowMeMissionSwitch getInstance() {
        return INSTANCE;
    }

    public enum FOLLOWMEMISSIONSWITCH {
        PAUSE, RESUME;
    }
    public int getResult() {
        return 0;
    }

    public DataFlycFollowMeMissionSwitch missionSwitch(dji.midware.data.model.P3.DataFlycFollowMeMissionSwitch.FOLLOWMEMISSIONSWITCH p0) {
        return null;
    }
}

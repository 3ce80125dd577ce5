package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycCancelFollowMeMission, a command or push of the link protocol.

public class DataFlycCancelFollowMeMission extends dji.midware.data.model.base.DataBase {
    private static final DataFlycCancelFollowMeMission INSTANCE = new DataFlycCancelFollowMeMission();

    public static DataFlycCancelFollowMeMission getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return 0;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycCancelHotPointMission, a command or push of the link protocol.

public class DataFlycCancelHotPointMission extends dji.midware.data.model.base.DataBase {
    private static final DataFlycCancelHotPointMission INSTANCE = new DataFlycCancelHotPointMission();

    public static DataFlycCancelHotPointMission getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return 0;
    }
}

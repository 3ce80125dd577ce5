package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycSetWayPointMissionIdleSpeed, a command or push of the link protocol.

public class DataFlycSetWayPointMissionIdleSpeed extends dji.midware.data.model.base.DataBase {
    private static final DataFlycSetWayPointMissionIdleSpeed INSTANCE = new DataFlycSetWayPointMissionIdleSpeed();

    public static DataFlycSetWayPointMissionIdleSpeed getInstance() {
        return INSTANCE;
    }

    public DataFlycSetWayPointMissionIdleSpeed setIdleSpeed(float p0) {
        return this;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushAvoidParam, a command or push of the link protocol.

public class DataFlycGetPushAvoidParam extends dji.midware.data.model.base.DataBase {
    private static final DataFlycGetPushAvoidParam INSTANCE = new DataFlycGetPushAvoidParam();

    public static DataFlycGetPushAvoidParam getInstance() {
        return INSTANCE;
    }

    public boolean isAvoidObstacleEnable() {
        return false;
    }
}

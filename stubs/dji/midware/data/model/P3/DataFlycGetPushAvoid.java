package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushAvoid, a command or push of the link protocol.

public class DataFlycGetPushAvoid extends dji.midware.data.model.base.DataBase {
    private static final DataFlycGetPushAvoid INSTANCE = new DataFlycGetPushAvoid();

    public static DataFlycGetPushAvoid getInstance() {
        return INSTANCE;
    }

    public boolean isVisualSensorEnable() {
        return false;
    }

    public boolean isVisualSensorWork() {
        return false;
    }
}

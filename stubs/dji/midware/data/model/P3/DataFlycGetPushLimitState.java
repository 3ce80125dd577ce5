package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the flight controller's no-fly-zone push. The simulated aircraft
// flies where no zone lies: area state 0 (flying normally), no zone centre, radius 0.

public class DataFlycGetPushLimitState extends dji.midware.data.model.base.DataBase {
    public int getRecDataLen() {
        return sim().isConnected() ? 16 : 0;
    }

    public int getLatitude() {
        return 0;
    }

    public int getLongitude() {
        return 0;
    }

    public int getAreaState() {
        return 0;
    }

    public int getInnerRadius() {
        return 0;
    }

    private static final DataFlycGetPushLimitState INSTANCE = new DataFlycGetPushLimitState();

    public static DataFlycGetPushLimitState getInstance() {
        return INSTANCE;
    }
}

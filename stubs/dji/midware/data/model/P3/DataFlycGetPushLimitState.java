package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushLimitState, a command or push of the link protocol.

public class DataFlycGetPushLimitState extends dji.midware.data.model.base.DataBase {
    public int getRecDataLen() {
        return dji.midware.sim.SimAircraft.get().isConnected() ? 16 : 0;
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

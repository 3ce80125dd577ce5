package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStartPushParams, a command or push of the link protocol.

public class DataFlycStartPushParams extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartPushParams INSTANCE = new DataFlycStartPushParams();

    public static DataFlycStartPushParams getInstance() {
        return INSTANCE;
    }

    public DataFlycStartPushParams setSlot(int p0) {
        return this;
    }

    public DataFlycStartPushParams setGroup(int p0) {
        return this;
    }

    public DataFlycStartPushParams setStartIndex(int p0) {
        return this;
    }

    public DataFlycStartPushParams setParams(String[] p0) {
        return this;
    }
}

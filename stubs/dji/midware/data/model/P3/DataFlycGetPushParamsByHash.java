package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushParamsByHash, a command or push of the link protocol.

public class DataFlycGetPushParamsByHash extends dji.midware.data.model.base.DataBase {
    private static final DataFlycGetPushParamsByHash INSTANCE = new DataFlycGetPushParamsByHash();

    public static DataFlycGetPushParamsByHash getInstance() {
        return INSTANCE;
    }
}

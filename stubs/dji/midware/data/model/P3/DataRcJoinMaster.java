package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcJoinMaster, a command or push of the link protocol.

public class DataRcJoinMaster extends dji.midware.data.model.base.DataBase {
    private static final DataRcJoinMaster INSTANCE = new DataRcJoinMaster();

    public static DataRcJoinMaster getInstance() {
        return INSTANCE;
    }

    public DataRcJoinMaster setMasterId(int p0) {
        return this;
    }

    public DataRcJoinMaster setAuthCode(String p0) {
        return this;
    }
}

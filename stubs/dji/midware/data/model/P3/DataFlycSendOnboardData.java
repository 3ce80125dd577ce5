package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycSendOnboardData, a command or push of the link protocol.

public class DataFlycSendOnboardData extends dji.midware.data.model.base.DataBase {
    private static final DataFlycSendOnboardData INSTANCE = new DataFlycSendOnboardData();

    public static DataFlycSendOnboardData getInstance() {
        return INSTANCE;
    }

    public DataFlycSendOnboardData setData(byte[] p0) {
        return this;
    }
}

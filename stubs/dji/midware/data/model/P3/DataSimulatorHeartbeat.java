package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSimulatorHeartbeat, a command or push of the link protocol.

public class DataSimulatorHeartbeat extends dji.midware.data.model.base.DataBase {
    private static final DataSimulatorHeartbeat INSTANCE = new DataSimulatorHeartbeat();

    public static DataSimulatorHeartbeat getInstance() {
        return INSTANCE;
    }

    public DataSimulatorHeartbeat setStatus(int p0) {
        return this;
    }
}

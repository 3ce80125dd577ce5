package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycBatteryStateSetter, a command or push of the link protocol.

public class DataFlycBatteryStateSetter extends dji.midware.data.model.base.DataBase {
    private static final DataFlycBatteryStateSetter INSTANCE = new DataFlycBatteryStateSetter();

    public static DataFlycBatteryStateSetter getInstance() {
        return INSTANCE;
    }

    public DataFlycBatteryStateSetter setState(boolean p0) {
        return this;
    }

    public void send() {
    }
}

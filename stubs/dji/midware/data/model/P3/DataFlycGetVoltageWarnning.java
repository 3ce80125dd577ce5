package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetVoltageWarnning, a command or push of the link protocol.

public class DataFlycGetVoltageWarnning extends dji.midware.data.model.base.DataBase {
    public enum WarnningLevel {
        First, Second;
    }
    private static final DataFlycGetVoltageWarnning INSTANCE = new DataFlycGetVoltageWarnning();

    public static DataFlycGetVoltageWarnning getInstance() {
        return INSTANCE;
    }

    public DataFlycGetVoltageWarnning setWarnningLevel(dji.midware.data.model.P3.DataFlycGetVoltageWarnning.WarnningLevel p0) {
        return this;
    }
}

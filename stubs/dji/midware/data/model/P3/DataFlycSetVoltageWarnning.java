package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycSetVoltageWarnning, a command or push of the link protocol.

public class DataFlycSetVoltageWarnning extends dji.midware.data.model.base.DataBase {
    private static final DataFlycSetVoltageWarnning INSTANCE = new DataFlycSetVoltageWarnning();

    public static DataFlycSetVoltageWarnning getInstance() {
        return INSTANCE;
    }

    /**
     * Every setter here ignores its argument, while the real command sends these settings to the
     * aircraft.
     */
    public DataFlycSetVoltageWarnning setWarnningLevel(dji.midware.data.model.P3.DataFlycGetVoltageWarnning.WarnningLevel p0) {
        return this;
    }

    public DataFlycSetVoltageWarnning setPercent(int p0) {
        return this;
    }

    public DataFlycSetVoltageWarnning setFirstLevelEnabled(boolean p0) {
        return this;
    }

    public DataFlycSetVoltageWarnning setSecondLevelEnabled(boolean p0) {
        return this;
    }
}

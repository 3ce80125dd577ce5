package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycHotPointMissionSwitch, a command or push of the link protocol.

public class DataFlycHotPointMissionSwitch extends dji.midware.data.model.base.DataBase {
    public enum HOTPOINTMISSIONSWITCH {
        PAUSE, RESUME;
    }
    private static final DataFlycHotPointMissionSwitch INSTANCE = new DataFlycHotPointMissionSwitch();

    public static DataFlycHotPointMissionSwitch getInstance() {
        return INSTANCE;
    }

    public DataFlycHotPointMissionSwitch setSwitch(dji.midware.data.model.P3.DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}

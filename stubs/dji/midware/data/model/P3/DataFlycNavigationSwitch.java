package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycNavigationSwitch, a command or push of the link protocol.

public class DataFlycNavigationSwitch extends dji.midware.data.model.base.DataBase {
    public enum GS_COMMAND {
        CLOSE_GROUND_STATION, OPEN_GROUND_STATION;
    }
    private static final DataFlycNavigationSwitch INSTANCE = new DataFlycNavigationSwitch();

    public static DataFlycNavigationSwitch getInstance() {
        return INSTANCE;
    }

    public DataFlycNavigationSwitch setCommand(dji.midware.data.model.P3.DataFlycNavigationSwitch.GS_COMMAND p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}

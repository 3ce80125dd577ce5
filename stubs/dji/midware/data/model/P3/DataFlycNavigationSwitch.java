package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): opens the ground station (the mode that takes the virtual sticks) or
// closes it.

public class DataFlycNavigationSwitch extends dji.midware.data.model.base.DataBase {
    public enum GS_COMMAND {
        CLOSE_GROUND_STATION, OPEN_GROUND_STATION;
    }
    private static final DataFlycNavigationSwitch INSTANCE = new DataFlycNavigationSwitch();

    public static DataFlycNavigationSwitch getInstance() {
        return INSTANCE;
    }

    public DataFlycNavigationSwitch setCommand(dji.midware.data.model.P3.DataFlycNavigationSwitch.GS_COMMAND p0) {
        command = p0;
        return this;
    }

    private GS_COMMAND command;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        a.virtualSticks = command == GS_COMMAND.OPEN_GROUND_STATION;
        return null;
    }

    public int getResult() {
        return 0;
    }
}

package dji.midware.data.model.P3;

import java.util.ArrayList;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks a slave remote controller for its mode; the simulated aircraft
// has a single controller, so the default mode with no channels.
public class DataRcGetSlaveMode extends DataBase {
    private static final DataRcGetSlaveMode INSTANCE = new DataRcGetSlaveMode();

    public static DataRcGetSlaveMode getInstance() {
        return INSTANCE;
    }

    public DataRcGetControlMode.ControlType getControlType() {
        return DataRcGetControlMode.ControlType.None;
    }

    public ArrayList<SlaveModeInfo.Channel> getChannels() {
        return new ArrayList<SlaveModeInfo.Channel>();
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlightSetConfig, a command or push of the link protocol.

public class DataFlightSetConfig extends dji.midware.data.model.base.DataBase {
    public DataFlightSetConfig setNames(String p0, String p1) {
        return this;
    }

    public DataFlightSetConfig setValues(Integer[] p0) {
        return this;
    }
}

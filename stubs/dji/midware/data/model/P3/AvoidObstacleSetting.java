package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): AvoidObstacleSetting, a command or push of the link protocol.

public class AvoidObstacleSetting extends dji.midware.data.model.base.DataBase {
    public AvoidObstacleSetting setKeys(String p0, String p1) {
        return this;
    }

    public AvoidObstacleSetting setValues(Integer[] p0) {
        return this;
    }
}

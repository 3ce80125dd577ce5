package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): asks the camera for a setting it keeps by name (the name it is set under).

public class DataBaseCameraGetting extends dji.midware.data.model.base.DataBase {
    private String keyName;
    private int value;

    public DataBaseCameraGetting setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public int getValue() {
        return value;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        value = a.cameraSetting(keyName);
        return null;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataBaseCameraGetting, a command or push of the link protocol.

public class DataBaseCameraGetting extends dji.midware.data.model.base.DataBase {
    public int getValue() {
        return 0;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetRecordFan, a command or push of the link protocol.

public class DataCameraGetRecordFan extends dji.midware.data.model.base.DataBase {
    public boolean isForceTurnOffFan() {
        return false;
    }
}

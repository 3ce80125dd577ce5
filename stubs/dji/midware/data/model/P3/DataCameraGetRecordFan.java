package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the camera whether it turns its fan off when it can.

public class DataCameraGetRecordFan extends dji.midware.data.model.base.DataBase {
    public boolean isForceTurnOffFan() {
        return sim().cameraSetting("TurnOffFanWhenPossible") == 1;
    }
}

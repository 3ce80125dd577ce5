package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraStartTask, a command or push of the link protocol.

public class DataCameraStartTask extends dji.midware.data.model.base.DataBase {
    public DataCameraStartTask setParams(int p0, int p1, int p2) {
        return this;
    }
}

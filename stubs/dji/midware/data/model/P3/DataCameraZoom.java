package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraZoom, a command or push of the link protocol.

public class DataCameraZoom extends dji.midware.data.model.base.DataBase {
    public enum ZoomSpeed {
        MID;
    }
    public enum ZoomCommand {
        SETZOOM;
    }
    public DataCameraZoom setParams(dji.midware.data.model.P3.DataCameraZoom.ZoomCommand p0, dji.midware.data.model.P3.DataCameraZoom.ZoomSpeed p1, int p2, int p3) {
        return this;
    }
}

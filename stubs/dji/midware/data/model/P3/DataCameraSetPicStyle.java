package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetPicStyle, a command or push of the link protocol.

public class DataCameraSetPicStyle extends dji.midware.data.model.base.DataBase {
    public DataCameraSetPicStyle setData(byte[] p0) {
        return this;
    }
}

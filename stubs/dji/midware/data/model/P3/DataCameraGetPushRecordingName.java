package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPushRecordingName, a command or push of the link protocol.

public class DataCameraGetPushRecordingName extends dji.midware.data.model.base.DataBase {
    public int getFileType() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public int getSize() {
        return 0;
    }

    public int getTime() {
        return 0;
    }
}

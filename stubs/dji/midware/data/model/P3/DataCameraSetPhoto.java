package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetPhoto, a command or push of the link protocol.

public class DataCameraSetPhoto extends dji.midware.data.model.base.DataBase {
    public enum PhotoType {
        RAW_BURST;
    }
}

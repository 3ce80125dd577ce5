package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetImageSize, a command or push of the link protocol.

public class DataCameraGetImageSize extends dji.midware.data.model.base.DataBase {
    public enum RatioType {
        OTHER, R_4_3, R_3_2;
    }
}

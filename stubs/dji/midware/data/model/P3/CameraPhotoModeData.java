package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): CameraPhotoModeData, a command or push of the link protocol.

public class CameraPhotoModeData extends dji.midware.data.model.base.DataBase {
    public enum PhotoMode {
        SINGLE, HDR, BURST, AEB, TIME;
    }
}

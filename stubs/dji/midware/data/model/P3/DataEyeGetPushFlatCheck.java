package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushFlatCheck, a command or push of the link protocol.

public class DataEyeGetPushFlatCheck extends dji.midware.data.model.base.DataBase {
    public FlatStatus getFlatStatus() {
        return FlatStatus.NONE;
    }
    public enum FlatStatus {
        NONE;
            public int value() {
            return ordinal();
        }
    }
}

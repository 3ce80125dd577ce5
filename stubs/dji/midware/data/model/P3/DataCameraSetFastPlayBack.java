package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetFastPlayBack, a command or push of the link protocol.

public class DataCameraSetFastPlayBack extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetFastPlayBack INSTANCE = new DataCameraSetFastPlayBack();

    public static DataCameraSetFastPlayBack getInstance() {
        return INSTANCE;
    }

    public DataCameraSetFastPlayBack setValue(byte p0) {
        return this;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetAELock, a command or push of the link protocol.

public class DataCameraSetAELock extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetAELock INSTANCE = new DataCameraSetAELock();

    public static DataCameraSetAELock getInstance() {
        return INSTANCE;
    }

    public DataCameraSetAELock setLock(boolean p0) {
        return this;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetHdConfig, a command or push of the link protocol.

public class DataCameraSetHdConfig extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetHdConfig INSTANCE = new DataCameraSetHdConfig();

    public static DataCameraSetHdConfig getInstance() {
        return INSTANCE;
    }

    public DataCameraSetHdConfig setIsAuto(boolean p0) {
        return this;
    }

    public DataCameraSetHdConfig setMcs(int p0) {
        return this;
    }
}

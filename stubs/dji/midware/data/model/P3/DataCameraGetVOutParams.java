package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetVOutParams, a command or push of the link protocol.

public class DataCameraGetVOutParams extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetVOutParams INSTANCE = new DataCameraGetVOutParams();

    public static DataCameraGetVOutParams getInstance() {
        return INSTANCE;
    }

    public boolean isHDOpen() {
        return false;
    }
}

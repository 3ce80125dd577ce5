package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the camera for its video outputs (whether its HD live view is on).

public class DataCameraGetVOutParams extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetVOutParams INSTANCE = new DataCameraGetVOutParams();

    public static DataCameraGetVOutParams getInstance() {
        return INSTANCE;
    }

    public boolean isHDOpen() {
        return sim().cameraSetting("LiveViewOutputEnabled") == 1;
    }
}

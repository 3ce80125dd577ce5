package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPushPlayBackParams, a command or push of the link protocol.

public class DataCameraGetPushPlayBackParams extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetPushPlayBackParams INSTANCE = new DataCameraGetPushPlayBackParams();

    public static DataCameraGetPushPlayBackParams getInstance() {
        return INSTANCE;
    }

    public DataCameraGetPushPlayBackParams.MODE getMode() {
        return DataCameraGetPushPlayBackParams.MODE.values()[0];
    }

    public enum MODE {
        SinglePlay, SinglePause, SingleOver;
    }
    public int getCurrentForWM() {
        return 0;
    }
}

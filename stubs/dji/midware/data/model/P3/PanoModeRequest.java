package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): PanoModeRequest, a command or push of the link protocol.

public class PanoModeRequest extends dji.midware.data.model.base.DataBase {
    private static final PanoModeRequest INSTANCE = new PanoModeRequest();

    public static PanoModeRequest getInstance() {
        return INSTANCE;
    }

    public PanoModeRequest setPanoMode(dji.midware.data.model.P3.DataCameraGetPushShotParams.PanoMode p0) {
        return this;
    }
}

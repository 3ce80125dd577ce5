package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): CameraModeRequest, a command or push of the link protocol.

public class CameraModeRequest extends dji.midware.data.model.base.DataBase {
    private static final CameraModeRequest INSTANCE = new CameraModeRequest();

    public static CameraModeRequest getInstance() {
        return INSTANCE;
    }

    public CameraModeRequest setMode(dji.midware.data.model.P3.DataCameraGetMode.MODE p0) {
        return this;
    }
}

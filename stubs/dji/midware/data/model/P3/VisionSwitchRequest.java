package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): VisionSwitchRequest, a command or push of the link protocol.

public class VisionSwitchRequest extends dji.midware.data.model.base.DataBase {
    private static final VisionSwitchRequest INSTANCE = new VisionSwitchRequest();

    public static VisionSwitchRequest getInstance() {
        return INSTANCE;
    }

    public VisionSwitchRequest setEnabled(boolean p0) {
        return this;
    }
}

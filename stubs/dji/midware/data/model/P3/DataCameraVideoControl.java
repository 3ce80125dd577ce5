package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraVideoControl, a command or push of the link protocol.

public class DataCameraVideoControl extends dji.midware.data.model.base.DataBase {
    public enum ControlType {
        Start, Pause, Stop, StepTo;
    }
    private static final DataCameraVideoControl INSTANCE = new DataCameraVideoControl();

    public static DataCameraVideoControl getInstance() {
        return INSTANCE;
    }

    public DataCameraVideoControl setControlType(dji.midware.data.model.P3.DataCameraVideoControl.ControlType p0) {
        return this;
    }

    public DataCameraVideoControl setProgress(int p0) {
        return this;
    }
}

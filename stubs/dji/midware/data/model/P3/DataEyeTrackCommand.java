package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeTrackCommand, a command or push of the link protocol.

public class DataEyeTrackCommand extends dji.midware.data.model.base.DataBase {
    public enum Type {
        CONFIRM, CANCEL, PAUSE;
    }
    public DataEyeTrackCommand setType(dji.midware.data.model.P3.DataEyeTrackCommand.Type p0) {
        return this;
    }

    public DataEyeTrackCommand setSequence(short p0) {
        return this;
    }
}

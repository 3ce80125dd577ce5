package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeStopTrack, a command or push of the link protocol.

public class DataEyeStopTrack extends dji.midware.data.model.base.DataBase {
    public enum Type {
        STOP;
    }
    public DataEyeStopTrack setType(dji.midware.data.model.P3.DataEyeStopTrack.Type p0) {
        return this;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycMissionCommand, a command or push of the link protocol.

public class DataFlycMissionCommand extends dji.midware.data.model.base.DataBase {
    public enum Action {
        STOP;
    }
    public DataFlycMissionCommand setAction(dji.midware.data.model.P3.DataFlycMissionCommand.Action p0) {
        return this;
    }
}

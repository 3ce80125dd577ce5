package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): MissionStopCommand, a command or push of the link protocol.

public class MissionStopCommand extends dji.midware.data.model.base.DataBase {
    public enum Command {
        STOP;
    }
    public MissionStopCommand setCommand(dji.midware.data.model.P3.MissionStopCommand.Command p0) {
        return this;
    }
}

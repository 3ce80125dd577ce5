package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): SetFlightParam, a command or push of the link protocol.

public class SetFlightParam extends dji.midware.data.model.base.DataBase {
    public enum Command {
        FLY_PARALLEL_GO, FLY_USER_SPEED, FLY_YAW_RESPONE;
    }
    public SetFlightParam setSave(boolean p0) {
        return this;
    }

    public SetFlightParam setCommand(dji.midware.data.model.P3.SetFlightParam.Command p0) {
        return this;
    }

    public SetFlightParam setParallelGo(int p0) {
        return this;
    }

    public SetFlightParam setUserSpeed(float p0) {
        return this;
    }

    public SetFlightParam setYawResponse(int p0) {
        return this;
    }
}

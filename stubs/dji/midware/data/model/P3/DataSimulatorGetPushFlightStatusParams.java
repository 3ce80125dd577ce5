package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSimulatorGetPushFlightStatusParams, a command or push of the link protocol.

public class DataSimulatorGetPushFlightStatusParams extends dji.midware.data.model.base.DataBase {
    public boolean hasMotorTurnedOn() {
        return false;
    }

    public boolean isInTheAir() {
        return false;
    }

    public byte[] getResult() {
        return null;
    }
}

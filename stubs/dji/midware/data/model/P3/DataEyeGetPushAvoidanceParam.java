package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushAvoidanceParam, a command or push of the link protocol.

public class DataEyeGetPushAvoidanceParam extends dji.midware.data.model.base.DataBase {
    public boolean isBraking() {
        return false;
    }

    public boolean isVisualSensorWorking() {
        return false;
    }

    public boolean isAvoidFrontWork() {
        return false;
    }

    public int getAvoidFrontAlertLevel() {
        return 0;
    }
}

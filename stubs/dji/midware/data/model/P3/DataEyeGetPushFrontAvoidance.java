package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushFrontAvoidance, a command or push of the link protocol.

public class DataEyeGetPushFrontAvoidance extends dji.midware.data.model.base.DataBase {
    public int getObserveCount() {
        return 0;
    }

    public int[] getObserveValues() {
        return null;
    }
}

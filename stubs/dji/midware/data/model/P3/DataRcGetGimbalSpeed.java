package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the speeds at which a slave controller's sticks turn the gimbal.

public class DataRcGetGimbalSpeed extends dji.midware.data.model.base.DataBase {
    public int getPitch() {
        return sim().rcGimbalSpeed[0];
    }

    public int getRoll() {
        return sim().rcGimbalSpeed[1];
    }

    public int getYaw() {
        return sim().rcGimbalSpeed[2];
    }
}

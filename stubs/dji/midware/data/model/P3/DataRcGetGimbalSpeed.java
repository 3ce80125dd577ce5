package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetGimbalSpeed, a command or push of the link protocol.

public class DataRcGetGimbalSpeed extends dji.midware.data.model.base.DataBase {
    public int getPitch() {
        return 0;
    }

    public int getRoll() {
        return 0;
    }

    public int getYaw() {
        return 0;
    }
}

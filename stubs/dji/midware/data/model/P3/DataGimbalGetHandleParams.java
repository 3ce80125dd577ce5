package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalGetHandleParams, a command or push of the link protocol.

public class DataGimbalGetHandleParams extends dji.midware.data.model.base.DataBase {
    public int getPanDirection() {
        return 0;
    }

    public int getDualChannelEnable() {
        return 0;
    }

    public int getTiltDirection() {
        return 0;
    }
}

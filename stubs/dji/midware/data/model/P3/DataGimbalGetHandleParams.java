package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): reads a handheld's handle: pan and tilt reversed, dual operator (each 0 or 1).

public class DataGimbalGetHandleParams extends dji.midware.data.model.base.DataBase {
    public int getPanDirection() {
        return sim().handlePanDirection;
    }

    public int getDualChannelEnable() {
        return sim().handleDualChannel;
    }

    public int getTiltDirection() {
        return sim().handleTiltDirection;
    }
}

package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets what it is given of a handheld's handle: dual operator, pan or tilt reversed (0 or 1).

public class DataGimbalSetHandleParams extends dji.midware.data.model.base.DataBase {
    private Integer dualChannel, panDirection, tiltDirection;

    public DataGimbalSetHandleParams setDualChannelEnable(int p0) {
        dualChannel = Integer.valueOf(p0);
        return this;
    }

    public DataGimbalSetHandleParams setPanDirection(int p0) {
        panDirection = Integer.valueOf(p0);
        return this;
    }

    public DataGimbalSetHandleParams setTiltDirection(int p0) {
        tiltDirection = Integer.valueOf(p0);
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (dualChannel != null) a.handleDualChannel = dualChannel.intValue();
        if (panDirection != null) a.handlePanDirection = panDirection.intValue();
        if (tiltDirection != null) a.handleTiltDirection = tiltDirection.intValue();
        return null;
    }
}

package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): turns the gimbal to absolute angles in tenths of a degree (an axis marked invalid keeps its angle); the gimbal holds its limits.

public class DataGimbalAbsAngleControl extends dji.midware.data.model.base.DataBase {
    public DataGimbalAbsAngleControl setPitch(short p0) {
        pitch = p0;
        return this;
    }

    public DataGimbalAbsAngleControl setRoll(short p0) {
        roll = p0;
        return this;
    }

    public DataGimbalAbsAngleControl setYaw(short p0) {
        yaw = p0;
        return this;
    }

    public DataGimbalAbsAngleControl setPitchInvalid(boolean p0) {
        pitchInvalid = p0;
        return this;
    }

    public DataGimbalAbsAngleControl setRollInvalid(boolean p0) {
        rollInvalid = p0;
        return this;
    }

    public DataGimbalAbsAngleControl setYawInvalid(boolean p0) {
        yawInvalid = p0;
        return this;
    }

    private short pitch, roll, yaw;
    private boolean pitchInvalid, rollInvalid, yawInvalid;

    @Override
    public ErrorCode apply(SimAircraft a) {
        a.setGimbal(pitchInvalid ? a.gimbalPitch : pitch / 10f, rollInvalid ? a.gimbalRoll : roll / 10f, yawInvalid ? a.gimbalYaw : yaw / 10f);
        return null;
    }
}

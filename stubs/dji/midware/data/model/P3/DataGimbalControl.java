package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the gimbal's work mode and speed control: speeds in tenths of a degree per second, held for the given time in tenths of a second.

public class DataGimbalControl extends dji.midware.data.model.base.DataBase {
    public enum MODE {
        YawNoFollow, FPV, YawFollow, OTHER;
    }
    private static final DataGimbalControl INSTANCE = new DataGimbalControl();

    public static DataGimbalControl getInstance() {
        return INSTANCE;
    }

    public DataGimbalControl setMode(dji.midware.data.model.P3.DataGimbalControl.MODE p0) {
        mode = p0;
        return this;
    }

    public DataGimbalControl setPitch(int p0) {
        pitch = p0;
        return this;
    }

    public DataGimbalControl setRoll(int p0) {
        roll = p0;
        return this;
    }

    public DataGimbalControl setYaw(int p0) {
        yaw = p0;
        return this;
    }

    public DataGimbalControl setRollSpeed(short p0) {
        return this;
    }

    public DataGimbalControl setPitchSpeed(short p0) {
        return this;
    }

    public DataGimbalControl setYawSpeed(short p0) {
        return this;
    }

    public DataGimbalControl setTime(byte p0) {
        time = p0;
        return this;
    }

    public DataGimbalControl reset() {
        start();
        return this;
    }

    private MODE mode;
    private int pitch, roll, yaw;
    private byte time = 10;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (mode != null) a.gimbalMode = mode.ordinal();
        a.gimbalSpeedPitch = pitch / 10f;
        a.gimbalSpeedRoll = roll / 10f;
        a.gimbalSpeedYaw = yaw / 10f;
        a.gimbalSpeedUntilMs = a.timeMs + time * 100L;
        return null;
    }
}

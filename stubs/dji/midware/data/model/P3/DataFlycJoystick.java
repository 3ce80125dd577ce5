package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the virtual sticks, taken only in the air with the ground station open. The flag byte packs the roll/pitch mode (bits 6-7: 0 angle, 1 velocity), the vertical mode (bits 4-5: 0 velocity, 1 position), the yaw mode (bit 3: 0 angle, 1 rate) and the coordinate system (bits 1-2: 0 ground, 1 body).

public class DataFlycJoystick extends dji.midware.data.model.base.DataBase {
    private static final DataFlycJoystick INSTANCE = new DataFlycJoystick();

    public static DataFlycJoystick getInstance() {
        return INSTANCE;
    }

    public DataFlycJoystick setFlag(byte p0) {
        flag = p0;
        return this;
    }

    public DataFlycJoystick setYaw(float p0) {
        yaw = p0;
        return this;
    }

    public DataFlycJoystick setPitch(float p0) {
        pitch = p0;
        return this;
    }

    public DataFlycJoystick setRoll(float p0) {
        roll = p0;
        return this;
    }

    public DataFlycJoystick setThrottle(float p0) {
        throttle = p0;
        return this;
    }

    private byte flag;
    private float yaw, pitch, roll, throttle;

    /** Angle mode tilts: 1 degree of tilt flies at 0.5 m/s. */
    @Override
    public ErrorCode apply(SimAircraft a) {
        if (!a.flying || !a.virtualSticks) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        int rollPitchMode = (flag >> 6) & 3, verticalMode = (flag >> 4) & 3, yawMode = (flag >> 3) & 1, coordinates = (flag >> 1) & 3;
        float k = rollPitchMode == 0 ? 0.5f : 1f;
        float north = roll * k, east = pitch * k;
        if (coordinates == 1) {
            // body frame: roll is forward, pitch is to the right
            double r = Math.toRadians(a.yaw);
            north = (float) (roll * k * Math.cos(r) - pitch * k * Math.sin(r));
            east = (float) (roll * k * Math.sin(r) + pitch * k * Math.cos(r));
        }
        a.setSticks(north, east, verticalMode == 1 ? throttle : Float.NaN, verticalMode == 0 ? throttle : 0f, yaw, yawMode == 0);
        return null;
    }
}

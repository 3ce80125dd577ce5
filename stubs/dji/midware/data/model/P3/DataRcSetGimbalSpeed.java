package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets the speeds (0 to 100) at which a slave controller's sticks turn the gimbal.
public class DataRcSetGimbalSpeed extends DataBase {
    private final int[] speed = new int[3];

    public DataRcSetGimbalSpeed setSpeed(int pitch, int roll, int yaw) {
        speed[0] = pitch;
        speed[1] = roll;
        speed[2] = yaw;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        for (int s : speed) if (s < 0 || s > 100) return ErrorCode.INVALID_PARAM;
        System.arraycopy(speed, 0, aircraft.rcGimbalSpeed, 0, 3);
        return null;
    }
}

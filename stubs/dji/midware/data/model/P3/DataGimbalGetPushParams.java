package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the gimbal's push: attitude and roll fine tune in tenths of a degree, its work mode and limits.

public class DataGimbalGetPushParams extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetPushParams INSTANCE = new DataGimbalGetPushParams();

    public static DataGimbalGetPushParams getInstance() {
        return INSTANCE;
    }

    /**
     * Fixed at false in this stub, while the real push reports this from the gimbal's data.
     */
    public boolean isFpvGimbal() {
        return false;
    }

    public int getPitch() {
        return Math.round(sim().gimbalPitch * 10);
    }

    public int getRoll() {
        return Math.round(sim().gimbalRoll * 10);
    }

    public int getYaw() {
        return Math.round(SimAircraft.wrap(sim().yaw + sim().gimbalYaw) * 10);
    }

    public int getYawAngle() {
        return Math.round(sim().gimbalYaw * 10);
    }

    public boolean isAutoCalibration() {
        return sim().gimbalCalibrationProgress > 0 && sim().gimbalCalibrationProgress < 100;
    }

    public DataGimbalControl.MODE getMode() {
        return DataGimbalControl.MODE.values()[sim().gimbalMode];
    }

    public int getRollAdjust() {
        return sim().gimbalRollAdjust;
    }

    public boolean isPitchInLimit() {
        float p = sim().gimbalPitch;
        return p <= SimAircraft.GIMBAL_PITCH_MIN || p >= SimAircraft.GIMBAL_PITCH_MAX;
    }

    public boolean isRollInLimit() {
        return Math.abs(sim().gimbalRoll) >= SimAircraft.GIMBAL_ROLL_MAX;
    }

    public boolean isYawInLimit() {
        return Math.abs(sim().gimbalYaw) >= sim().gimbalYawMax();
    }

    public boolean isStuck() {
        return false;
    }
}

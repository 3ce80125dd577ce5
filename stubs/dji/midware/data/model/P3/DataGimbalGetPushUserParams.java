package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalGetPushUserParams, a command or push of the link protocol.

public class DataGimbalGetPushUserParams extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetPushUserParams INSTANCE = new DataGimbalGetPushUserParams();

    public static DataGimbalGetPushUserParams getInstance() {
        return INSTANCE;
    }

    /**
     * Every getter of this class returns 0 in this stub, while the real push reports the gimbal's
     * user settings.
     */
    public int getYawSmoothTrack() {
        return 0;
    }

    public int getPitchSmoothTrack() {
        return 0;
    }

    public int getPresetID() {
        return 0;
    }

    public int getYawSpeed() {
        return 0;
    }

    public int getPitchSpeed() {
        return 0;
    }

    public int getYawDeadband() {
        return 0;
    }

    public int getPitchDeadband() {
        return 0;
    }

    public int getYawAccel() {
        return 0;
    }

    public int getPitchAccel() {
        return 0;
    }

    public int getStickYawSmooth() {
        return 0;
    }

    public int getStickPitchSmooth() {
        return 0;
    }

    public int getStickYawSpeed() {
        return 0;
    }

    public int getStickPitchSpeed() {
        return 0;
    }
}

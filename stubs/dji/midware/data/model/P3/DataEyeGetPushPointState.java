package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushPointState, a command or push of the link protocol.

public class DataEyeGetPushPointState extends dji.midware.data.model.base.DataBase {
    public DataEyeGetPushPointState.PointMode getTragetMode() {
        return DataEyeGetPushPointState.PointMode.values()[0];
    }

    public enum PointMode {
        HIDE;
            public int value() {
            return ordinal();
        }
    }
    public int getAxisX() {
        return 0;
    }

    public int getAxisY() {
        return 0;
    }

    public int getAxisZ() {
        return 0;
    }

    public boolean isNonInFlying() {
        return false;
    }

    public boolean isFrontDemarkError() {
        return false;
    }

    public boolean isFrontImageDiff() {
        return false;
    }

    public boolean isFrontImageUnderExposure() {
        return false;
    }

    public boolean isFrontImageOverExposure() {
        return false;
    }

    public boolean isRunningDelay() {
        return false;
    }

    public boolean cantDetour() {
        return false;
    }

    public boolean isUserQuickPullPitch() {
        return false;
    }

    public boolean rcNotInFMode() {
        return false;
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushException, a command or push of the link protocol.

public class DataEyeGetPushException extends dji.midware.data.model.base.DataBase {
    public enum AircraftVisionStatus {
        NONE, TRACKING_CONTROL, POINTING_CONTROL;
    }
    public enum TrackExceptionStatus {
        NORMAL, LOST_TIMEOUT, INVALID_SPEED, NONE_IMAGE, LOW_FRAME, NFZ;
    }
    private static final DataEyeGetPushException INSTANCE = new DataEyeGetPushException();

    public static DataEyeGetPushException getInstance() {
        return INSTANCE;
    }

    public boolean isMovingObjectDetectEnable() {
        return false;
    }

    public DataEyeGetPushException.AircraftVisionStatus getVisionStatus() {
        return DataEyeGetPushException.AircraftVisionStatus.values()[0];
    }

    public TrackExceptionStatus getTrackStatus() {
        return TrackExceptionStatus.NORMAL;
    }

    public boolean detourLeft() {
        return false;
    }

    public boolean detourRight() {
        return false;
    }

    public boolean detourUp() {
        return false;
    }

    public boolean isFusionDataAbnormal() {
        return false;
    }

    public boolean isInNonFlyZone() {
        return false;
    }

    public boolean isOutOfControl() {
        return false;
    }

    public boolean isNonFlying() {
        return false;
    }

    public boolean isFrontSensorDemarkAbnormal() {
        return false;
    }

    public boolean isFrontImageDiff() {
        return false;
    }

    public boolean isFronImageUnderExposure() {
        return false;
    }

    public boolean isFronImageOverExposure() {
        return false;
    }

    public boolean isVisualDataAbnormal() {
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

    public boolean isInAdvanceHoming() {
        return false;
    }

    public AdvanceGoHomeState getAdvanceGoHomeState() {
        return AdvanceGoHomeState.NO_ACTION;
    }

    public boolean isInPreciseLanding() {
        return false;
    }
    public enum AdvanceGoHomeState {
        NO_ACTION;
            public int value() {
            return ordinal();
        }
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeGetPushTrackStatus, a command or push of the link protocol.

public class DataEyeGetPushTrackStatus extends dji.midware.data.model.base.DataBase {
    public enum TrackException {
        NONE, LOW_DETECT, NO_FEATURE, SHAKE, PITCH_LOW, TOO_HIGH, TOO_CLOSE, TOO_FAR, TOO_LARGE, TOO_SMALL, DRONE_TOO_HIGH, DRONE_TOO_LOW, OBSTACLE, RC_HALT;

        public int value() {
            return ordinal();
        }
    }
    public int getCenterX() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getCenterY() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public DataEyeGetPushTrackStatus.TrackMode getRectMode() {
        return TrackMode.NORMAL;
    }

    public enum TrackMode {
        LOST, TRACKING, NORMAL, WEAK, DETECT_AFTER_LOST, CONFIRM;
    }
    public TrackException getException() {
        return TrackException.NONE;
    }

    public boolean isHumanTarget() {
        return false;
    }

    public TrackModeRequest.TrackMode getTrackingMode() {
        return TrackModeRequest.TrackMode.values()[0];
    }
}

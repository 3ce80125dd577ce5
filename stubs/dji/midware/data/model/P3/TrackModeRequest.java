package dji.midware.data.model.P3;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): reads or writes a setting of the vision system's tracking. The
// simulated aircraft has no vision system: it keeps the values it is sent and reads them back.
public class TrackModeRequest extends DataBase {
    public enum TrackMode implements ActiveTrackRequest.Mode {
        HEADLESS_FOLLOW, WATCH_TARGET, FIXED_ANGLE, HEAD_LOCK
    }

    public enum Property {
        TRACK_MODE
    }

    static ActiveTrackRequest.Mode mode = TrackMode.HEADLESS_FOLLOW;
    static float circularSpeed;
    static boolean gestureMode;

    public TrackModeRequest setAckRequired(boolean ackRequired) {
        return this;
    }

    public TrackModeRequest setProperty(Property property) {
        return this;
    }

    public TrackModeRequest setTrackMode(ActiveTrackRequest.Mode trackMode) {
        mode = trackMode;
        return this;
    }

    public TrackMode getTrackMode() {
        return (TrackMode) mode;
    }

    public Boolean getGestureModeEnabled() {
        return gestureMode;
    }

    public Float getCircularSpeed() {
        return circularSpeed;
    }
}

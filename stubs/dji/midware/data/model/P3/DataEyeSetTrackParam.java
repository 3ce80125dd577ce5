package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeSetTrackParam, a command or push of the link protocol.

public class DataEyeSetTrackParam extends dji.midware.data.model.base.DataBase {
    public enum TrackingMode {
        HEADLESS_FOLLOW;
        public int value() {
            return ordinal();
        }
    }
    public enum Type {
        TRACK_MODE, TRACK_BACKWARD, TRACK_FOLLOW_GAIN, TRACK_TERRAIN_FOLLOW;
    }
    public DataEyeSetTrackParam setFlag(boolean p0) {
        return this;
    }

    public DataEyeSetTrackParam setType(dji.midware.data.model.P3.DataEyeSetTrackParam.Type p0) {
        return this;
    }

    public DataEyeSetTrackParam setTrackingMode(dji.midware.data.model.P3.DataEyeSetTrackParam.TrackingMode p0) {
        return this;
    }

    public DataEyeSetTrackParam setFloatValue(float p0) {
        return this;
    }

    public DataEyeSetTrackParam setValue(float p0) {
        return this;
    }
}

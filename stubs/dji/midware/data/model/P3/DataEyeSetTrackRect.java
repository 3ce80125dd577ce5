package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeSetTrackRect, a command or push of the link protocol.

public class DataEyeSetTrackRect extends dji.midware.data.model.base.DataBase {
    public DataEyeSetTrackRect setMode(int p0) {
        return this;
    }

    public DataEyeSetTrackRect setRect(float p0, float p1, float p2, float p3) {
        return this;
    }

    public DataEyeSetTrackRect setSequence(short p0) {
        return this;
    }
}

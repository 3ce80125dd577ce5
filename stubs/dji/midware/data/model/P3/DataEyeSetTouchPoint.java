package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataEyeSetTouchPoint, a command or push of the link protocol.

public class DataEyeSetTouchPoint extends dji.midware.data.model.base.DataBase {
    public enum Mode {
        CONCERN;
    }
    public DataEyeSetTouchPoint setMode(dji.midware.data.model.P3.DataEyeSetTouchPoint.Mode p0) {
        return this;
    }

    public DataEyeSetTouchPoint setPoint(float p0, float p1) {
        return this;
    }
}

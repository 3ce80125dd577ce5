package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): SetRawParamsRequest, a command or push of the link protocol.

public class SetRawParamsRequest extends dji.midware.data.model.base.DataBase {
    public SetRawParamsRequest setRawMode(int p0) {
        return this;
    }

    public SetRawParamsRequest setResolution(int p0) {
        return this;
    }

    public SetRawParamsRequest setFrameRate(int p0) {
        return this;
    }

    public SetRawParamsRequest setSsdResolution(int p0) {
        return this;
    }

    public SetRawParamsRequest setSsdFrameRate(int p0) {
        return this;
    }
}

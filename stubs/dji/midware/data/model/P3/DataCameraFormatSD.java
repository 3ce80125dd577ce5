package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): formats the camera's SD card, which empties it; not while recording.

public class DataCameraFormatSD extends dji.midware.data.model.base.DataBase {
    @Override
    public ErrorCode apply(SimAircraft a) {
        if (a.recording) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        a.sdCard.clear();
        return null;
    }
}

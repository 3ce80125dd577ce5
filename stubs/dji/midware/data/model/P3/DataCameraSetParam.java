package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets a camera setting by its name (photo file format, photo quality, file index mode, exposure compensation).

public class DataCameraSetParam extends dji.midware.data.model.base.DataBase {
    public DataCameraSetParam setKeyName(String p0) {
        keyName = p0;
        return this;
    }

    public DataCameraSetParam setValue(int p0) {
        value = p0;
        return this;
    }

    public DataCameraSetParam setKey(dji.midware.data.config.P3.CameraParam.Key p0) {
        return this;
    }

    private String keyName;
    private int value;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if ("PhotoFileFormat".equals(keyName)) a.photoFormat = value;
        else if ("ExposureCompensation".equals(keyName)) a.exposureCompensation = value;
        else if ("PhotoQuality".equals(keyName)) a.photoQuality = value;
        else if ("FileIndexMode".equals(keyName)) a.fileIndexMode = value;
        else return ErrorCode.INVALID_PARAM;
        return null;
    }
}

/*
 * Accepts types 0 to 6, storing the color temperature with any accepted type, even auto.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets the camera's white balance (type, 0 is auto, and color temperature).

public class DataCameraSetWhiteBalance extends dji.midware.data.model.base.DataBase {
    public DataCameraSetWhiteBalance setAuto() {
        type = 0;
        return this;
    }

    public DataCameraSetWhiteBalance setType(int p0) {
        type = p0;
        return this;
    }

    public DataCameraSetWhiteBalance setValue(int p0) {
        colorTemperature = p0;
        return this;
    }

    private int type, colorTemperature;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (type < 0 || type > 6) return ErrorCode.INVALID_PARAM;
        a.whiteBalance = type;
        a.cameraSettings.put("ColorTemperature", colorTemperature);
        return null;
    }
}

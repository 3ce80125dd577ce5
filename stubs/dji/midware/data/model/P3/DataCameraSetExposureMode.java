/*
 * Stores a mode code on the aircraft only if CameraExposure.ExposureMode.find recognizes it.
 */
package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets the camera's exposure mode (values of CameraExposure.ExposureMode).
public class DataCameraSetExposureMode extends DataBase {
    public interface Mode {
        Mode P = CameraExposure.ExposureMode.P;

        int value();
    }

    private int mode;

    public DataCameraSetExposureMode setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        if (CameraExposure.ExposureMode.find(mode) == null) return ErrorCode.INVALID_PARAM;
        aircraft.exposureMode = mode;
        return null;
    }
}

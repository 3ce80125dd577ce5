/*
 * Refuses a null mode, or any change while recording; otherwise stores its value.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets the camera mode (refused while recording).

public class DataCameraSetMode extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetMode INSTANCE = new DataCameraSetMode();

    public static DataCameraSetMode getInstance() {
        return INSTANCE;
    }

    public DataCameraSetMode setMode(dji.midware.data.model.P3.DataCameraGetMode.MODE p0) {
        mode = p0;
        return this;
    }

    private DataCameraGetMode.MODE mode;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (mode == null) return ErrorCode.INVALID_PARAM;
        if (a.recording) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        a.cameraMode = mode.value();
        return null;
    }
}

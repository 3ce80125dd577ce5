/*
 * Only mode "Photo" shoots, when the aircraft can; index and range are ignored.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): takes a photo ("Photo" mode).

public class DataCameraShoot extends dji.midware.data.model.base.DataBase {
    public DataCameraShoot setMode(String p0) {
        mode = p0;
        return this;
    }

    public DataCameraShoot setIndex(int p0) {
        return this;
    }

    public DataCameraShoot setRange(int p0, int p1) {
        return this;
    }

    private String mode;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (!"Photo".equals(mode)) return ErrorCode.INVALID_PARAM;
        if (!a.canShoot()) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        a.shootPhoto();
        return null;
    }
}

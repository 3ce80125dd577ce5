/*
 * setParams ignores both of its arguments here; only the type and photo type reach apply.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): takes a photo ("Photo" type) of the given photo type (ShotPhotoType.Value; 0 stops).

public class ShootRequest extends dji.midware.data.model.base.DataBase {
    public ShootRequest setType(String p0) {
        type = p0;
        return this;
    }

    public ShootRequest setParams(int p0, int p1) {
        return this;
    }

    public ShootRequest setPhotoType(int p0) {
        photoType = p0;
        return this;
    }

    private String type;
    private int photoType;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (!"Photo".equals(type)) return ErrorCode.INVALID_PARAM;
        if (photoType == 0) {
            a.intervalShotsLeft = 0;
            return null;
        }
        if (!a.canShoot()) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        a.shootPhoto();
        return null;
    }
}

/*
 * Shoots one photo now, or for time lapse sets the aircraft's interval counters with the first
 * shot due at once; a null result means accepted.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): takes a single photo, or num photos every period seconds (time lapse).

public class DataCameraPhotoShoot extends dji.midware.data.model.base.DataBase {
    public enum PhotoShootType {
        Single, Timelapse;
    }
    private static final DataCameraPhotoShoot INSTANCE = new DataCameraPhotoShoot();

    public static DataCameraPhotoShoot getInstance() {
        return INSTANCE;
    }

    public DataCameraPhotoShoot setNum(int p0) {
        num = p0;
        return this;
    }

    public DataCameraPhotoShoot setPeriod(int p0) {
        period = p0;
        return this;
    }

    public DataCameraPhotoShoot setType(dji.midware.data.model.P3.DataCameraPhotoShoot.PhotoShootType p0) {
        type = p0;
        return this;
    }

    private int num, period;
    private PhotoShootType type = PhotoShootType.Single;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (!a.canShoot()) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        if (type == PhotoShootType.Timelapse) {
            if (num <= 0 || period <= 0) return ErrorCode.INVALID_PARAM;
            a.intervalShotsLeft = num;
            a.intervalPeriodMs = period * 1000L;
            a.intervalNextMs = a.timeMs;
        } else {
            a.shootPhoto();
        }
        return null;
    }
}

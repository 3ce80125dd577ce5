package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the camera's quick controls: shoot a photo (single, interval, stop), start or stop recording, set the gimbal mode. start(timeout) sends without answer (the simulated link needs no timeout).

public class DataSpecialControl extends dji.midware.data.model.base.DataBase {
    private static final DataSpecialControl INSTANCE = new DataSpecialControl();

    public static DataSpecialControl getInstance() {
        return INSTANCE;
    }

    public DataSpecialControl setPhotoType(dji.midware.data.model.P3.photo.PhotoType p0) {
        photoType = p0;
        return this;
    }

    public DataSpecialControl setPhotoType(dji.midware.data.model.P3.photo.PhotoType p0, int p1, int p2) {
        photoType = p0;
        count = p1;
        period = p2;
        return this;
    }

    public DataSpecialControl setGimbalMode(dji.midware.data.model.P3.DataGimbalControl.MODE p0) {
        gimbalMode = p0;
        return this;
    }

    public DataSpecialControl setRecordType(boolean p0) {
        record = p0;
        return this;
    }

    private dji.midware.data.model.P3.photo.PhotoType photoType;
    private int count, period;
    private DataGimbalControl.MODE gimbalMode;
    private Boolean record;

    public void start(long delayMs) {
        start();
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        ErrorCode result = null;
        if (gimbalMode != null) a.gimbalMode = gimbalMode.ordinal();
        if (record != null) {
            // the camera records in video mode, and stops only a recording
            if (record && !a.recording && a.cameraMode == 1) a.startRecording();
            else if (!record && a.recording) a.stopRecording();
            else result = ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        }
        if (photoType == dji.midware.data.model.P3.photo.PhotoType.STOP) a.intervalShotsLeft = 0;
        else if (photoType == dji.midware.data.model.P3.photo.PhotoType.SINGLE && a.canShoot()) a.shootPhoto();
        else if (photoType == dji.midware.data.model.P3.photo.PhotoType.TIME && a.canShoot()) {
            a.intervalShotsLeft = count;
            a.intervalPeriodMs = Math.max(1, period) * 1000L;
            a.intervalNextMs = a.timeMs;
        }
        photoType = null;
        gimbalMode = null;
        record = null;
        return result;
    }
}

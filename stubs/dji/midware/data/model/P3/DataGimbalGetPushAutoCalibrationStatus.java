package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the gimbal's auto calibration push: its progress in percent (0 idle, 100 succeeded).

public class DataGimbalGetPushAutoCalibrationStatus extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetPushAutoCalibrationStatus INSTANCE = new DataGimbalGetPushAutoCalibrationStatus();

    public static DataGimbalGetPushAutoCalibrationStatus getInstance() {
        return INSTANCE;
    }

    public int getProgress() {
        return sim().gimbalCalibrationProgress;
    }

    public int getStatus() {
        return 0;
    }
}

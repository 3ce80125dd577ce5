package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalGetPushAutoCalibrationStatus, a command or push of the link protocol.

public class DataGimbalGetPushAutoCalibrationStatus extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetPushAutoCalibrationStatus INSTANCE = new DataGimbalGetPushAutoCalibrationStatus();

    public static DataGimbalGetPushAutoCalibrationStatus getInstance() {
        return INSTANCE;
    }

    public int getProgress() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }
}

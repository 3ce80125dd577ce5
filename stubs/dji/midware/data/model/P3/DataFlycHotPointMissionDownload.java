package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycHotPointMissionDownload, a command or push of the link protocol.

public class DataFlycHotPointMissionDownload extends dji.midware.data.model.base.DataBase {
    private static final DataFlycHotPointMissionDownload INSTANCE = new DataFlycHotPointMissionDownload();

    public static DataFlycHotPointMissionDownload getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return 0;
    }

    public int getHotPointLatitude() {
        return 0;
    }

    public int getHotPointLongitude() {
        return 0;
    }

    public int getHotPointAttitude() {
        return 0;
    }

    public int getHotPointRadius() {
        return 0;
    }

    public int getHotPointAngleSpeed() {
        return 0;
    }

    public DataFlycStartHotPointMissionWithInfo.ROTATION_DIR getHotPointClockWise() {
        return null;
    }

    public DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE getHotPointToStartPointMode() {
        return null;
    }

    public DataFlycStartHotPointMissionWithInfo.CAMERA_DIR getHotPointCameraDir() {
        return null;
    }
}

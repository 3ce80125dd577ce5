package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): reads back the hot-point mission the aircraft flies (the point in
// radians, altitude and radius in metres, angular velocity in deg/s, direction, start point and heading);
// getResult() is 0 while one runs, else 212 (no mission).

public class DataFlycHotPointMissionDownload extends dji.midware.data.model.base.DataBase {
    private static final DataFlycHotPointMissionDownload INSTANCE = new DataFlycHotPointMissionDownload();

    public static DataFlycHotPointMissionDownload getInstance() {
        return INSTANCE;
    }

    private int result;

    @Override
    public ErrorCode apply(SimAircraft a) {
        result = a.hotPointRunning ? 0 : 212;
        return null;
    }

    public int getResult() {
        return result;
    }

    public double getHotPointLatitude() {
        return Math.toRadians(sim().hotPointLatitude);
    }

    public double getHotPointLongitude() {
        return Math.toRadians(sim().hotPointLongitude);
    }

    public float getHotPointAttitude() {
        return sim().hotPointAltitude;
    }

    public float getHotPointRadius() {
        return sim().hotPointRadius;
    }

    public float getHotPointAngleSpeed() {
        return sim().hotPointVelocity;
    }

    public DataFlycStartHotPointMissionWithInfo.ROTATION_DIR getHotPointClockWise() {
        return sim().hotPointClockwise ? DataFlycStartHotPointMissionWithInfo.ROTATION_DIR.Clockwise : DataFlycStartHotPointMissionWithInfo.ROTATION_DIR.Anticlockwise;
    }

    public DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE getHotPointToStartPointMode() {
        return DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE.values()[sim().hotPointStartPoint];
    }

    public DataFlycStartHotPointMissionWithInfo.CAMERA_DIR getHotPointCameraDir() {
        return DataFlycStartHotPointMissionWithInfo.CAMERA_DIR.values()[sim().hotPointHeading];
    }
}

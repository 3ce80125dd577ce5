package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): reads back one waypoint of the mission the aircraft holds (latitude
// and longitude in radians, altitude in metres; what it does not keep answers the defaults); getResult() is
// 0 when it holds that waypoint, else 212 (no mission).

public class DataFlycDownloadWayPointMsgByIndex extends dji.midware.data.model.base.DataBase {
    private int index, result;
    private double[] waypoint;

    @Override
    public ErrorCode apply(SimAircraft a) {
        waypoint = a.missionWaypoints == null || index < 0 || index >= a.missionWaypoints.length ? null : a.missionWaypoints[index];
        result = waypoint == null ? 212 : 0;
        return null;
    }

    private static final DataFlycDownloadWayPointMsgByIndex INSTANCE = new DataFlycDownloadWayPointMsgByIndex();

    public static DataFlycDownloadWayPointMsgByIndex getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return result;
    }

    public double getLatitude() {
        return Math.toRadians(waypoint[0]);
    }

    public double getLongitude() {
        return Math.toRadians(waypoint[1]);
    }

    public int getActionNum() {
        return 0;
    }

    public int getActionRepeat() {
        return 0;
    }

    public float getAltitude() {
        return (float) waypoint[2];
    }

    public int getTgtYaw() {
        return 0;
    }

    public int getDampingDis() {
        return 0;
    }

    public int getActionTimeLimit() {
        return 0;
    }

    public DataFlycUploadWayPointMsgByIndex.TURNMODE getTurnMode() {
        return DataFlycUploadWayPointMsgByIndex.TURNMODE.values()[0];
    }

    public int getWpSpeed() {
        return 0;
    }

    public int getCameraActionType() {
        return 0;
    }

    public int getCameraActionInterval() {
        return 0;
    }

    public boolean hasAction() {
        return false;
    }

    public int getTgtPitch() {
        return 0;
    }

    public java.util.ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> getActionList() {
        return null;
    }

    public java.util.ArrayList<Integer> getParamsList() {
        return null;
    }

    public DataFlycDownloadWayPointMsgByIndex setIndex(int p0) {
        index = p0;
        return this;
    }
}

package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): uploads one waypoint of a mission (latitude and longitude in radians, altitude in metres); getResult() is 0 once taken.

public class DataFlycUploadWayPointMsgByIndex extends dji.midware.data.model.base.DataBase {
    private static final DataFlycUploadWayPointMsgByIndex INSTANCE = new DataFlycUploadWayPointMsgByIndex();

    public static DataFlycUploadWayPointMsgByIndex getInstance() {
        return INSTANCE;
    }

    public enum ACTION {
        WP_ACTION_GIMBAL_YAW, WP_ACTION_CRAFT_YAW, WP_ACTION_STAY;
        public int value() {
            return ordinal();
        }

        public static ACTION find(int value) {
            for (ACTION v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }
    }
    /**
     * Like most setters in this class, setTurnMode ignores its argument in this stub, so only
     * index, latitude, longitude and altitude reach the simulated aircraft; the real message
     * carries these settings to the flight controller.
     */
    public DataFlycUploadWayPointMsgByIndex setTurnMode(TURNMODE p0) {
        return this;
    }

    public enum TURNMODE {
        CLOCKWISE, ANTI_CLOSEWISE;

        public int value() {
            return ordinal();
        }
    }
    public DataFlycUploadWayPointMsgByIndex setTgtPitch(short p0) {
        return this;
    }

    public boolean isHasSpeed(boolean p0) {
        return false;
    }

    public DataFlycUploadWayPointMsgByIndex setWpSpeed(int p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setCameraActionType(int p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setCameraActionInterval(int p0) {
        return this;
    }
    public DataFlycUploadWayPointMsgByIndex setParamsList(java.util.ArrayList<Integer> p0) {
        return this;
    }

    public int getResult() {
        return result;
    }

    public DataFlycUploadWayPointMsgByIndex setAltitude(float p0) {
        altitude = p0;
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setIndex(int p0) {
        index = p0;
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setLatitude(double p0) {
        latitude = p0;
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setLongtitude(double p0) {
        longitude = p0;
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setDampingDis(float p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setHasAction(boolean p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionTimeTimit(int p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionNum(int p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionRepeat(int p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setActionList(java.util.ArrayList<ACTION> p0) {
        return this;
    }

    public DataFlycUploadWayPointMsgByIndex setTgtYaw(int p0) {
        return this;
    }

    private int index, result;
    private double latitude, longitude;
    private float altitude;

    @Override
    public ErrorCode apply(SimAircraft a) {
        result = a.missionWaypoints == null || index < 0 || index >= a.missionWaypoints.length ? 1 : 0;
        if (result == 0) a.missionWaypoints[index] = new double[]{Math.toDegrees(latitude), Math.toDegrees(longitude), altitude};
        return null;
    }
}

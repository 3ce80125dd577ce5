package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): uploads a waypoint mission's settings (count, speed in m/s, finish action); the waypoints follow with DataFlycUploadWayPointMsgByIndex.

public class DataFlycUploadWayPointMissionMsg extends dji.midware.data.model.base.DataBase {
    private static final DataFlycUploadWayPointMissionMsg INSTANCE = new DataFlycUploadWayPointMissionMsg();

    public static DataFlycUploadWayPointMissionMsg getInstance() {
        return INSTANCE;
    }

    public enum ACTION_ON_RC_LOST {
        EXIT_WP, CONTINUE_WP;
    }
    public enum GIMBAL_PITCH_MODE {
        PITCH_SMOOTH, PITCH_FREE;
    }
    public DataFlycUploadWayPointMissionMsg setWayPointCount(int p0) {
        count = p0;
        return this;
    }

    /**
     * The command speed, repeat count, RC-lost action, gimbal pitch mode, hot-point coordinates,
     * yaw mode, trace mode and go-to-first flag are all ignored here. Only the count, idle speed
     * and finish action reach the simulated aircraft, whereas the real command sends them all.
     */
    public DataFlycUploadWayPointMissionMsg setCmdSpeed(float p0) {
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setIdleSpeed(float p0) {
        speed = p0;
        return this;
    }
    public DataFlycUploadWayPointMissionMsg setRepeatNum(int p0) {
        return this;
    }
    public DataFlycUploadWayPointMissionMsg setActionOnRCLost(ACTION_ON_RC_LOST p0) {
        return this;
    }

    public void seGimbalPitchMode(GIMBAL_PITCH_MODE p0) {
    }

    public void seHPLat(double p0) {
    }

    public void seHPLng(double p0) {
    }

    public enum FINISH_ACTION {
        NoAction, GoHome, AutoLand, GoFirstWaypoint, ContinueUntilEnd;
        public static FINISH_ACTION find(int value) {
            for (FINISH_ACTION v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum YAW_MODE {
        Auto, UsingInitialDirection, ControlByRemoteController, UsingWaypointHeading, TowardPointOfInterest;
        public static YAW_MODE find(int value) {
            for (YAW_MODE v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum TRACE_MODE {
        Normal, Curved;
        public static TRACE_MODE find(int value) {
            for (TRACE_MODE v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum GOTO_FIRST_POINT_ACTION {
        Safely, PointToPoint;
        public static GOTO_FIRST_POINT_ACTION find(int value) {
            for (GOTO_FIRST_POINT_ACTION v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public DataFlycUploadWayPointMissionMsg setFinishAction(dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg.FINISH_ACTION p0) {
        finishAction = p0;
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setYawMode(dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg.YAW_MODE p0) {
        return this;
    }

    public DataFlycUploadWayPointMissionMsg setTraceMOde(dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg.TRACE_MODE p0) {
        return this;
    }

    public void seGotoFirstFlag(dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg.GOTO_FIRST_POINT_ACTION p0) {
    }

    private int count;
    private float speed;
    private FINISH_ACTION finishAction;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (count <= 0 || speed <= 0 || a.missionRunning) return ErrorCode.INVALID_PARAM;
        a.missionWaypoints = new double[count][];
        a.missionSpeed = speed;
        a.missionFinishAction = finishAction == null ? 0 : finishAction.value();
        a.missionFinished = false;
        return null;
    }
}

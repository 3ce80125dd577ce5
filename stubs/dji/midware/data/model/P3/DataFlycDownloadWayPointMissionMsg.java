package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): reads back the waypoint mission the aircraft holds (its count, speed
// in m/s and finish action; what it does not keep answers the defaults); refused while it holds none.

public class DataFlycDownloadWayPointMissionMsg extends dji.midware.data.model.base.DataBase {
    @Override
    public ErrorCode apply(SimAircraft a) {
        return a.missionWaypoints == null ? ErrorCode.NOT_SUPPORT_CURRENT_STATE : null;
    }

    private static final DataFlycDownloadWayPointMissionMsg INSTANCE = new DataFlycDownloadWayPointMissionMsg();

    public static DataFlycDownloadWayPointMissionMsg getInstance() {
        return INSTANCE;
    }

    public int getWayPointCount() {
        double[][] waypoints = sim().missionWaypoints;
        return waypoints == null ? 0 : waypoints.length;
    }

    public int getCmdSpeed() {
        return 0;
    }

    public float getIdleSpeed() {
        return sim().missionSpeed;
    }

    public DataFlycUploadWayPointMissionMsg.FINISH_ACTION getFinishAction() {
        return DataFlycUploadWayPointMissionMsg.FINISH_ACTION.values()[sim().missionFinishAction];
    }

    public int getRepeatNum() {
        return 0;
    }

    public DataFlycUploadWayPointMissionMsg.YAW_MODE getYawMode() {
        return DataFlycUploadWayPointMissionMsg.YAW_MODE.values()[0];
    }

    public DataFlycUploadWayPointMissionMsg.TRACE_MODE getTraceMode() {
        return DataFlycUploadWayPointMissionMsg.TRACE_MODE.values()[0];
    }

    public int getGotoFirstFlag() {
        return 0;
    }

    public DataFlycUploadWayPointMissionMsg.ACTION_ON_RC_LOST getActionOnRCLost() {
        return DataFlycUploadWayPointMissionMsg.ACTION_ON_RC_LOST.values()[0];
    }

    public DataFlycUploadWayPointMissionMsg.GIMBAL_PITCH_MODE getGimbalPitchMode() {
        return DataFlycUploadWayPointMissionMsg.GIMBAL_PITCH_MODE.values()[0];
    }

    public int getHPLat() {
        return 0;
    }

    public int getHPLng() {
        return 0;
    }

    /** Sent by the mission manager with an SDK completion callback: answers with null or the mapped error. */
    public void start(final dji.common.util.DJICommonCallbacks.DJICompletionCallback callback) {
        start(new dji.midware.callback.DataCallback() {
            public void onSuccess(Object o) {
                callback.onResult(null);
            }

            public void onFailure(dji.midware.data.config.P3.ErrorCode code) {
                callback.onResult(dji.common.error.DJIError.getDJIError(code));
            }
        });
    }
}

package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycDownloadWayPointMissionMsg, a command or push of the link protocol.

public class DataFlycDownloadWayPointMissionMsg extends dji.midware.data.model.base.DataBase {
    private static final DataFlycDownloadWayPointMissionMsg INSTANCE = new DataFlycDownloadWayPointMissionMsg();

    public static DataFlycDownloadWayPointMissionMsg getInstance() {
        return INSTANCE;
    }

    public int getWayPointCount() {
        return 0;
    }

    public int getCmdSpeed() {
        return 0;
    }

    public int getIdleSpeed() {
        return 0;
    }

    public DataFlycUploadWayPointMissionMsg.FINISH_ACTION getFinishAction() {
        return DataFlycUploadWayPointMissionMsg.FINISH_ACTION.values()[0];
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

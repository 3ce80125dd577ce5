package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;

/**
 * A mission the mission manager can upload to the aircraft, run, pause, resume, stop and download.
 * Each kind of mission does these in its own way.
 */
public abstract class DJIMission {
    public enum DJIMissionType {
        Waypoint,
        Hotpoint,
        Followme,
        Custom,
        Panorama,
        TapFly,
        ActiveTrack
    }

    public enum DJIProgressType {
        Upload,
        Download
    }

    /**
     * Told how far an upload or a download has come, from 0 to 1.
     */
    public interface DJIMissionProgressHandler {
        void onProgress(DJIProgressType type, float progress);
    }

    /**
     * A mission's progress as the aircraft reports it; each kind of mission adds its own fields.
     */
    public static class DJIMissionProgressStatus {
        private DJIError error;

        public DJIMissionProgressStatus() {
        }

        public DJIMissionProgressStatus(DJIError error) {
            this.error = error;
        }

        public DJIError getError() {
            return this.error;
        }

        public void setError(DJIError error) {
            this.error = error;
        }
    }

    protected final DJIMissionType missionType;

    public DJIMission(DJIMissionType missionType) {
        this.missionType = missionType;
    }

    public boolean isPausable() {
        return false;
    }

    abstract void uploadMission(DJIMissionProgressHandler progressHandler, DJICompletionCallback callback);

    abstract void downloadMission(DJIMissionProgressHandler progressHandler, DJICompletionCallbackWith<DJIMission> callback);

    abstract void startMissionExecution(DJICompletionCallback callback);

    abstract void pauseMissionExecution(DJICompletionCallback callback);

    abstract void resumeMissionExecution(DJICompletionCallback callback);

    abstract void stopMissionExecution(DJICompletionCallback callback);
}

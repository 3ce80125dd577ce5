/*
 * Completion callback for a stop request: on success it clears the manager's current executing
 * mission, then forwards the result, error or null, to the runnable's callback through
 * CallbackDispatcher.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

class StopMissionCompletionCallback implements DJICommonCallbacks.DJICompletionCallback {
    final DJIMissionManager.StopMissionRunnable runnable;

    StopMissionCompletionCallback(DJIMissionManager.StopMissionRunnable stopMissionRunnable) {
        this.runnable = stopMissionRunnable;
    }

    @Override
    public void onResult(DJIError error) {
        // On failure, the current mission stays set.
        if (error == null) {
            this.runnable.missionManager.mCurrentExecutingMission = null;
        }
        CallbackDispatcher.postCompletion(this.runnable.callback, error);
    }
}

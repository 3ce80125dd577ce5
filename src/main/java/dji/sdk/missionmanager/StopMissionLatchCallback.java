/*
 * Callback that sets the manager's missionToStop to a new DJIActiveTrackMission on a true result,
 * and counts down the shared latch on every outcome.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;

import java.util.concurrent.CountDownLatch;

class StopMissionLatchCallback implements DJICommonCallbacks.DJICompletionCallbackWith<Boolean> {
    final CountDownLatch countDownLatch;
    final DJIMissionManager.StopMissionRunnable runnable;

    StopMissionLatchCallback(DJIMissionManager.StopMissionRunnable stopMissionRunnable, CountDownLatch countDownLatch) {
        this.runnable = stopMissionRunnable;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void onFailure(DJIError error) {
        // Counting down on failure as well keeps a thread waiting on the latch from blocking
        // forever.
        this.countDownLatch.countDown();
    }

    @Override
    public void onSuccess(Boolean enable) {
        if (enable.booleanValue()) {
            this.runnable.missionManager.missionToStop = new DJIActiveTrackMission();
        }
        // Runs after the assignment, so a waiter released by the latch sees missionToStop already
        // set.
        this.countDownLatch.countDown();
    }
}

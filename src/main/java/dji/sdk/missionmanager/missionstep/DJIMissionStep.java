package dji.sdk.missionmanager.missionstep;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;

import java.util.concurrent.CountDownLatch;

/**
 * One step of a custom mission. executeStep runs the step and returns once the step reports its
 * end through stepComplete; the error it ended with is then read through getError.
 */
public abstract class DJIMissionStep {
    private final DJICompletionCallback mCompletionCallback;
    private volatile DJIError mError;
    private CountDownLatch mFinishLatch;

    public DJIMissionStep(DJICompletionCallback callback) {
        this.mCompletionCallback = callback;
    }

    public void executeStep() {
        this.mError = null;
        this.mFinishLatch = new CountDownLatch(1);
        run();
        try {
            this.mFinishLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public DJIError getError() {
        return this.mError;
    }

    /**
     * Ends the step with the given error (null for success): the step's callback is told and
     * executeStep returns.
     */
    protected void stepComplete(DJIError error) {
        this.mError = error;
        CallbackDispatcher.postCompletion(this.mCompletionCallback, error);
        if (this.mFinishLatch != null) {
            this.mFinishLatch.countDown();
        }
    }

    public abstract void run();

    public abstract void onPause(DJICompletionCallback callback);

    public abstract void onResume(DJICompletionCallback callback);

    public abstract void onCancel(DJICompletionCallback callback);
}

package dji.sdk.util;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.DJISDKCachePerformActionCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Completes an action once the state it changes says it has finished: the action's Boolean result
 * goes to verify, then hasFinished is checked every POLL_INTERVAL ms until it holds (success) or
 * TIMEOUT ms have passed (COMMON_TIMEOUT). A failed action reports its error.
 */
public abstract class BooleanStateContainerPerformTask implements DJISDKCachePerformActionCallback {
    private static final long POLL_INTERVAL = 100;
    private static final long TIMEOUT = 30000;
    protected DJICommonCallbacks.DJICompletionCallback mCompletionCallback;

    public BooleanStateContainerPerformTask(DJICommonCallbacks.DJICompletionCallback callback) {
        this.mCompletionCallback = callback;
    }

    protected abstract void onAction(DJISDKCacheKey key, DJISDKCachePerformActionCallback callback, Object... param);

    protected abstract void verify(Boolean state);

    protected abstract boolean hasFinished();

    @Override
    public void onSuccess(Object value) {
        verify(value instanceof Boolean ? (Boolean) value : Boolean.TRUE);
        final long deadline = System.currentTimeMillis() + TIMEOUT;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hasFinished()) {
                    timer.cancel();
                    CallbackDispatcher.postCompletion(mCompletionCallback, null);
                } else if (System.currentTimeMillis() >= deadline) {
                    timer.cancel();
                    CallbackDispatcher.postCompletion(mCompletionCallback, DJIError.COMMON_TIMEOUT);
                }
            }
        }, 0, POLL_INTERVAL);
    }

    @Override
    public void onFail(DJIError error) {
        CallbackDispatcher.postCompletion(mCompletionCallback, error);
    }
}

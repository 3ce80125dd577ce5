package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;

/**
 * A Runnable queued by CallbackDispatcher.postCompletion; when run on the chosen thread, it passes
 * the stored error, null included, to the callback's onResult.
 */
final class CompletionTask implements Runnable {
    final DJICompletionCallback callback;
    final DJIError error;

    CompletionTask(DJICompletionCallback callback, DJIError result) {
        this.callback = callback;
        this.error = result;
    }

    @Override
    public void run() {
        this.callback.onResult(this.error);
    }
}

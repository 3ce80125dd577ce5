/*
 * A Runnable queued by CallbackDispatcher.postWithFailure; when run on the dispatch thread, it
 * reports the stored error to the callback's onFailure.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;

final class WithFailureTask implements Runnable {
    final DJICompletionCallbackWith callback;
    final DJIError result;

    WithFailureTask(DJICompletionCallbackWith callback, DJIError result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.result);
    }
}

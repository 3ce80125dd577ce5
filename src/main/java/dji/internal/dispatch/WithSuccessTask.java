/*
 * A Runnable queued by CallbackDispatcher.postWithSuccess; when run, it hands the captured result,
 * held as Object, to the callback's onSuccess.
 */
package dji.internal.dispatch;

import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;

final class WithSuccessTask implements Runnable {
    final DJICompletionCallbackWith callback;
    final Object result;

    WithSuccessTask(DJICompletionCallbackWith callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.result);
    }
}

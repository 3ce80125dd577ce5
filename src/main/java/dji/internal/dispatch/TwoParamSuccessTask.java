/*
 * A Runnable queued by CallbackDispatcher.postTwoParamSuccess; when run, it passes the two
 * captured results, in order, to the callback's onSuccess.
 */
package dji.internal.dispatch;

import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;

final class TwoParamSuccessTask implements Runnable {
    final DJICompletionCallbackWithTwoParam callback;
    /**
     * Held as Object through the raw callback type, so the generic types are not checked here.
     */
    final Object result1;
    final Object result2;

    TwoParamSuccessTask(DJICompletionCallbackWithTwoParam callback, Object result1, Object result2) {
        this.callback = callback;
        this.result1 = result1;
        this.result2 = result2;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.result1, this.result2);
    }
}

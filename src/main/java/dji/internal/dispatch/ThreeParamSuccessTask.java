/*
 * A Runnable queued by CallbackDispatcher.postThreeParamSuccess; when run, it passes the three
 * captured results to the callback's onSuccess.
 */
package dji.internal.dispatch;

import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;

final class ThreeParamSuccessTask implements Runnable {
    final DJICompletionCallbackWithThreeParam callback;
    /**
     * The results are stored as Object through the raw callback type, so their generic types are
     * not checked here.
     */
    final Object result1;
    final Object result2;
    final Object result3;

    ThreeParamSuccessTask(DJICompletionCallbackWithThreeParam callback, Object result1, Object result2, Object result3) {
        this.callback = callback;
        this.result1 = result1;
        this.result2 = result2;
        this.result3 = result3;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.result1, this.result2, this.result3);
    }
}

/*
 * A Runnable queued by CallbackDispatcher.postTwoParamFailure; when run on the dispatch thread, it
 * reports the stored error to the two-parameter callback's onFailure.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;

final class TwoParamFailureTask implements Runnable {
    final DJICompletionCallbackWithTwoParam callback;
    final DJIError result;

    TwoParamFailureTask(DJICompletionCallbackWithTwoParam callback, DJIError result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.result);
    }
}

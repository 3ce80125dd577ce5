/*
 * A Runnable queued by CallbackDispatcher.postThreeParamFailure; when run on the dispatch thread,
 * it reports the stored error to the three-parameter callback's onFailure.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;

final class ThreeParamFailureTask implements Runnable {
    final DJICompletionCallbackWithThreeParam callback;
    final DJIError result;

    ThreeParamFailureTask(DJICompletionCallbackWithThreeParam callback, DJIError result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.result);
    }
}

/*
 * Adapts a shared-library action result to a DJICompletionCallback and posts it through
 * CallbackDispatcher. A failure forwards its DJIError, and a success posts null as the error.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ActionCallback;

class BalanceTestCallback implements ActionCallback {
    final RoninMXGimbal gimbal;
    final DJICompletionCallback callback;

    BalanceTestCallback(RoninMXGimbal roninMXGimbal, DJICompletionCallback dJICompletionCallback) {
        this.gimbal = roninMXGimbal;
        this.callback = dJICompletionCallback;
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postCompletion(this.callback, error);
    }

    @Override
    public void onSuccess() {
        // A null error is how the completion callback learns that the action succeeded.
        CallbackDispatcher.postCompletion(this.callback, null);
    }
}

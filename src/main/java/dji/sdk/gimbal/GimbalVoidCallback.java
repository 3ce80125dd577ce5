/*
 * Relays an ActionCallback result to a completion callback: success posts a null error, and
 * failure posts the received error, both through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ActionCallback;

class GimbalVoidCallback implements ActionCallback {
    final DJICompletionCallback callback;
    final HandheldGimbal gimbal;

    GimbalVoidCallback(HandheldGimbal gimbal, DJICompletionCallback callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CallbackDispatcher.postCompletion(this.callback, null);
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postCompletion(this.callback, error);
    }
}

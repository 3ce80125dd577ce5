/*
 * Bridges a shared-library SetCallback to a caller's completion callback: success posts a null
 * error, and failure posts the error received, both through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class GimbalCompletionCallback implements SetCallback {
    final DJICompletionCallback callback;
    final HandheldGimbal gimbal;

    GimbalCompletionCallback(HandheldGimbal gimbal, DJICompletionCallback callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // A null error is how the completion callback signals success.
        CallbackDispatcher.postCompletion(this.callback, null);
    }

    @Override
    public void onFails(DJIError djiError) {
        CallbackDispatcher.postCompletion(this.callback, djiError);
    }
}

/*
 * Adapts the cache's set-value outcome to a plain completion callback, posting a null error on
 * success and the cache's error on failure.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class CompletionAdapter implements SetCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallback callback;

    CompletionAdapter(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallback callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Success is dropped silently when no callback was given.
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, null);
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // The cache's error is forwarded as is, without remapping.
        CallbackDispatcher.postCompletion(this.callback, djiError);
    }
}

/*
 * Relays a set-value result to an optional completion callback: success becomes a null error, and
 * failure carries the cache's DJIError through unchanged.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class NullGuardedVoidCompletionAdapter implements SetCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallback callback;

    NullGuardedVoidCompletionAdapter(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallback callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Both paths check for null first, so a caller without a callback gets no post and no
        // exception.
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, null);
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, djiError);
        }
    }
}

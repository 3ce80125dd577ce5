/*
 * Turns the outcome of a cache write into a single completion call, posting the error on failure
 * and null on success through the dispatcher.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class VoidCompletionCallback implements SetCallback {
    final DJICommonCallbacks.DJICompletionCallback callback;
    final DJIBattery owner;

    VoidCompletionCallback(DJIBattery owner, DJICommonCallbacks.DJICompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postCompletion(this.callback, error);
    }

    @Override
    public void onSuccess() {
        // A null error is what tells the completion callback the write succeeded.
        CallbackDispatcher.postCompletion(this.callback, null);
    }
}

/*
 * Reports a recording action's outcome to a completion callback via
 * CallbackDispatcher.postCompletion; failures forward their DJIError.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ActionCallback;

class RecordCompletionAdapter implements ActionCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallback callback;

    RecordCompletionAdapter(CacheBackedCamera cacheBackedCamera, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        this.camera = cacheBackedCamera;
        this.callback = completionCallback;
    }

    @Override
    public void onFails(DJIError dJIError) {
        CallbackDispatcher.postCompletion(this.callback, dJIError);
    }

    @Override
    public void onSuccess() {
        // Success is passed as a null error, so the caller's check for a null error is what marks
        // the action as done.
        CallbackDispatcher.postCompletion(this.callback, null);
    }
}

/*
 * Adapts an ActionCallback for a camera action to the caller's DJICompletionCallback, handing
 * either outcome to CallbackDispatcher.postCompletion.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ActionCallback;

class StartRecordVideoCompletionAdapter implements ActionCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallback completionCallback;

    StartRecordVideoCompletionAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallback cb) {
        this.camera = cam;
        this.completionCallback = cb;
    }

    @Override
    public void onSuccess() {
        // A null error marks success, so one callback method covers both outcomes.
        CallbackDispatcher.postCompletion(this.completionCallback, null);
    }

    @Override
    public void onFails(DJIError e) {
        // The DJIError from the action is forwarded unchanged.
        CallbackDispatcher.postCompletion(this.completionCallback, e);
    }
}

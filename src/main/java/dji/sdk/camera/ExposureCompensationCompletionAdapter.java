/*
 * Adapts a SetCallback for a camera setting write to the caller's DJICompletionCallback, handing
 * either outcome to CallbackDispatcher.postCompletion.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class ExposureCompensationCompletionAdapter implements SetCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallback completionCallback;

    ExposureCompensationCompletionAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallback cb) {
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
        // The DJIError from the write is forwarded unchanged.
        CallbackDispatcher.postCompletion(this.completionCallback, e);
    }
}

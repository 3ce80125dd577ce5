/*
 * Turns a ResultCallback read into a String result on a DJICompletionCallbackWith, posting the
 * value on success or the error on failure through CallbackDispatcher.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class StringResultAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWith stringCallback;

    StringResultAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWith cb) {
        this.camera = cam;
        this.stringCallback = cb;
    }

    @Override
    public void onSuccess(ParamValue val) {
        // The payload must be a String or null; another type throws ClassCastException before
        // anything is posted.
        CallbackDispatcher.postWithSuccess(this.stringCallback, (String) val.getData());
    }

    @Override
    public void onFails(DJIError e) {
        // Failures go through postWithFailure with the DJIError unchanged.
        CallbackDispatcher.postWithFailure(this.stringCallback, e);
    }
}

/*
 * Turns a ResultCallback read into an Integer result on a DJICompletionCallbackWith, posting the
 * value on success or the error on failure through CallbackDispatcher.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class LensFocusRingValueResultAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWith integerCallback;

    LensFocusRingValueResultAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWith cb) {
        this.camera = cam;
        this.integerCallback = cb;
    }

    @Override
    public void onSuccess(ParamValue val) {
        // The payload must be an Integer or null; another type throws ClassCastException before
        // anything is posted.
        CallbackDispatcher.postWithSuccess(this.integerCallback, (Integer) val.getData());
    }

    @Override
    public void onFails(DJIError e) {
        // Failures go through postWithFailure with the DJIError unchanged.
        CallbackDispatcher.postWithFailure(this.integerCallback, e);
    }
}

/*
 * Turns a ResultCallback read of the lens focus mode into a typed DJICompletionCallbackWith,
 * posting the value on success or the error on failure through CallbackDispatcher.
 */
package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class FocusModeResultAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWith focusModeCallback;

    FocusModeResultAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWith cb) {
        this.camera = cam;
        this.focusModeCallback = cb;
    }

    @Override
    public void onSuccess(ParamValue val) {
        // The payload must be a CameraLensFocusMode or null; another type throws
        // ClassCastException before anything is posted.
        CallbackDispatcher.postWithSuccess(this.focusModeCallback, (DJICameraSettingsDef.CameraLensFocusMode) val.getData());
    }

    @Override
    public void onFails(DJIError e) {
        // Failures go through postWithFailure, so the caller receives the DJIError on its failure
        // path.
        CallbackDispatcher.postWithFailure(this.focusModeCallback, e);
    }
}

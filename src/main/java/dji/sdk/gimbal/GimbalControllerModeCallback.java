/*
 * Adapts a shared-library ResultCallback to a typed callback for the gimbal controller mode.
 * Success casts the ParamValue payload to DJIGimbalControllerMode and posts it, and failure posts
 * the error unchanged.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalControllerModeCallback implements ResultCallback {
    final DJICompletionCallbackWith callback;
    final HandheldGimbal gimbal;

    GimbalControllerModeCallback(HandheldGimbal gimbal, DJICompletionCallbackWith callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue value) {
        // A payload of any other type fails this cast instead of reaching the caller.
        CallbackDispatcher.postWithSuccess(this.callback, (DJIGimbalControllerMode) value.getValue());
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }
}

/*
 * Converts an integer result from the shared library into a boolean for the caller's callback and
 * posts failures unchanged.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalBooleanCallback implements ResultCallback {
    final DJICompletionCallbackWith callback;
    final HandheldGimbal gimbal;

    GimbalBooleanCallback(HandheldGimbal gimbal, DJICompletionCallbackWith callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue value) {
        // Any positive value maps to true, and zero or negative values map to false. For example,
        // 2 gives true and -1 gives false. A payload that is not an Integer fails the cast.
        CallbackDispatcher.postWithSuccess(this.callback, Boolean.valueOf(((Integer) value.getValue()).intValue() > 0));
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }
}

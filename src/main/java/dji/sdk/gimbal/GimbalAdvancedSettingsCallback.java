/*
 * Adapts a shared-library ResultCallback to a caller's typed callback for the advanced settings
 * profile. On success it casts the ParamValue payload to DJIGimbalAdvancedSettingsProfile and
 * posts it. On failure it posts the error unchanged, both through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalAdvancedSettingsProfile;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalAdvancedSettingsCallback implements ResultCallback {
    final DJICompletionCallbackWith callback;
    final HandheldGimbal gimbal;

    GimbalAdvancedSettingsCallback(HandheldGimbal gimbal, DJICompletionCallbackWith callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue value) {
        CallbackDispatcher.postWithSuccess(this.callback, (DJIGimbalAdvancedSettingsProfile) value.getValue());
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }
}

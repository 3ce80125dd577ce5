/*
 * Delivers a legacy serial number read for an M600 battery as a String and forwards any failure
 * unchanged; neither path logs.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class LegacySerialNumberCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;
    final M600Battery owner;

    LegacySerialNumberCallback(M600Battery owner, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }

    @Override
    public void onSuccess(ParamValue value) {
        // When no callback was given, the string result is not posted.
        if (this.callback != null) {
            CallbackDispatcher.postWithSuccess(this.callback, (String) value.getData());
        }
    }
}

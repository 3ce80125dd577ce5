/*
 * Forwards a String read for an AircraftBattery to the caller, logging failures by description and
 * successes by value.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class NullSafeStringCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;
    final AircraftBattery owner;

    NullSafeStringCallback(AircraftBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        DJILog.i("DJIAircraftBattery", "false: " + error.getDescription());
        CallbackDispatcher.postWithFailure(this.callback, error);
    }

    @Override
    public void onSuccess(ParamValue value) {
        DJILog.i("DJIAircraftBattery", "value: " + value);
        // Success is posted only when both the value and its data are non-null, which keeps
        // getData from being called on a null value.
        if (value != null && value.getData() != null) {
            CallbackDispatcher.postWithSuccess(this.callback, (String) value.getData());
        }
    }
}

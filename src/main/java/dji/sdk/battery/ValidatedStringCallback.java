/*
 * Forwards a String read for an AircraftBattery to its caller, logging failures by description and
 * successes by value.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class ValidatedStringCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;
    final AircraftBattery owner;

    ValidatedStringCallback(AircraftBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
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
        // The value and its data must both be non-null for a success to be posted.
        if (value != null && value.getData() != null) {
            CallbackDispatcher.postWithSuccess(this.callback, (String) value.getData());
        }
    }
}

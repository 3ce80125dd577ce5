/*
 * Adapts a cache read to a String result for any DJIBattery, logging the outcome and forwarding
 * failures unchanged.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class StringCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;
    final DJIBattery owner;

    StringCallback(DJIBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        DJILog.i("DJIAircraftBattery", "false: " + error);
        CallbackDispatcher.postWithFailure(this.callback, error);
    }

    @Override
    public void onSuccess(ParamValue value) {
        DJILog.i("DJIAircraftBattery", "value: " + value);
        // Expects a non-null value whose data is a String, as the cast requires.
        CallbackDispatcher.postWithSuccess(this.callback, (String) value.getData());
    }
}

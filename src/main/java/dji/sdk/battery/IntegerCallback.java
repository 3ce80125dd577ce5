/*
 * Turns a cache read into an Integer result for the caller. Failures are logged and forwarded
 * unchanged; successes are cast and posted through the dispatcher.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class IntegerCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback;
    final DJIBattery owner;

    IntegerCallback(DJIBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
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
        // The data must already be an Integer; this cast does not convert other number types such
        // as Long or Short.
        CallbackDispatcher.postWithSuccess(this.callback, (Integer) value.getData());
    }
}

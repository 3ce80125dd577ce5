/*
 * Adapts a cache read of past battery warning records to the caller's typed callback. Failures are
 * logged with their description and forwarded unchanged, and successes are logged and posted
 * through the dispatcher.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class WarningRecordsCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback;
    final DJIBattery owner;

    WarningRecordsCallback(DJIBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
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
        // Requires a non-null value whose data is a DJIBatteryWarningInformation array, as the
        // cast demands.
        CallbackDispatcher.postWithSuccess(this.callback, (DJIBatteryWarningInformation[]) value.getData());
    }
}

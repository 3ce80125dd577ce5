/*
 * Adapts a cache read of cell voltages to the caller's typed callback. A failure is logged with
 * its description and forwarded. A success casts the value's data to a DJIBatteryCell array and
 * posts it through the dispatcher.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class CellVoltagesCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback;
    final DJIBattery owner;

    CellVoltagesCallback(DJIBattery owner, DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback) {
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
        // Requires a non-null value whose data is a DJIBatteryCell array, as the cast demands.
        DJIBatteryCell[] cells = (DJIBatteryCell[]) value.getData();
        CallbackDispatcher.postWithSuccess(this.callback, cells);
    }
}

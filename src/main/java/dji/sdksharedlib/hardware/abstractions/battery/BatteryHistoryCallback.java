/*
 * Turns the answer to a battery-history request into warning records for the caller. The status
 * words come from the shared DataCenterGetBatteryHistory instance, not from the object the link
 * passes to onSuccess.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.midware.data.model.P3.DataCenterGetBatteryHistory;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the warning records, one per status word of the battery history.
 */
class BatteryHistoryCallback implements Callback2 {
    final BatteryCache owner;

    final HardwareAbstraction.Callback2 callback;

    BatteryHistoryCallback(BatteryCache owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // With no callback, the failure is dropped.
        if (this.callback != null) {
            this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The history is read from the singleton at the moment the answer arrives.
        long[] history = DataCenterGetBatteryHistory.getInstance().getHistory();
        // A null history gives an empty array rather than a failure. Otherwise each status word
        // becomes one record in the same order, so three words give three records.
        DJIBatteryWarningInformation[] records = new DJIBatteryWarningInformation[history == null ? 0 : history.length];
        for (int i = 0; i < records.length; i++) {
            records[i] = new DJIBatteryWarningInformation(history[i]);
        }
        if (this.callback != null) {
            this.callback.onSuccess(records);
        }
    }
}

/*
 * Turns a battery-history answer into warning records for the caller. The status words come from
 * the DataSmartBatteryGetHistory request this callback was built with.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.midware.data.model.P3.DataSmartBatteryGetHistory;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the warning records, one per status word of the battery's history.
 */
class WarningRecordsCallback implements Callback2 {
    final SmartBatteryAbstraction owner;
    /**
     * The request that was started; its history is read in onSuccess.
     */
    final DataSmartBatteryGetHistory history;
    final HardwareAbstraction.Callback2 callback;

    WarningRecordsCallback(SmartBatteryAbstraction owner, DataSmartBatteryGetHistory history, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.history = history;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.callback != null) {
            // With no callback, the failure is dropped.
            this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The words come from the request object, not from the object passed in.
        long[] words = this.history.getHistory();
        // A null history yields an empty array. Otherwise each word becomes one record in order,
        // so two words give a two-element array.
        DJIBatteryWarningInformation[] records = new DJIBatteryWarningInformation[words == null ? 0 : words.length];
        for (int i = 0; i < records.length; i++) {
            records[i] = new DJIBatteryWarningInformation(words[i]);
        }
        if (this.callback != null) {
            this.callback.onSuccess(records);
        }
    }
}

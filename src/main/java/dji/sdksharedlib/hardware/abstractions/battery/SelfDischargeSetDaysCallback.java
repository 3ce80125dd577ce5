/*
 * Completes a self-discharge days write. It reports null on success and the mapped battery error
 * on failure.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Completes a self-discharge days write.
 */
class SelfDischargeSetDaysCallback implements Callback2 {
    final BatteryCache owner;

    final HardwareAbstraction.Callback2 callback;

    SelfDischargeSetDaysCallback(BatteryCache owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;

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
        if (this.callback != null) {
            // The write carries no payload, so the success value is null.
            this.callback.onSuccess(null);
        }
    }
}

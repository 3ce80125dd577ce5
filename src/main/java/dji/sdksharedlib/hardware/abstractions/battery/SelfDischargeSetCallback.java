/*
 * Reports the outcome of a self-discharge set to the caller's callback. Success carries a null
 * value, and device errors become battery errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SelfDischargeSetCallback implements Callback2 {
    final SelfDischargeBatteryCache owner;
    final HardwareAbstraction.Callback2 callback;

    SelfDischargeSetCallback(SelfDischargeBatteryCache owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if(this.callback != null) {
            this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
        }

    }

    @Override
    public void onSuccess(Object o) {
        if(this.callback != null) {
            // A set has no result to return, so null is passed on success.
            this.callback.onSuccess(null);
        }

    }
}

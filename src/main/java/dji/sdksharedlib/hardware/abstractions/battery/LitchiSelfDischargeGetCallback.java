/*
 * Reports the self-discharge day once the request answers. The day is read from the request object
 * this callback was built with, not from the object passed in.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterGetSelfDischarge;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the self-discharge day read back from the unencrypted request object.
 */
class LitchiSelfDischargeGetCallback implements Callback2 {
    final BatteryCache owner;
    /**
     * The request object that was started; its getDay holds the answer once onSuccess runs.
     */
    final DataCenterGetSelfDischarge discharge;
    final HardwareAbstraction.Callback2 callback;

    LitchiSelfDischargeGetCallback(BatteryCache owner, DataCenterGetSelfDischarge discharge, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.discharge = discharge;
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
        // The day is read before the null-callback check, so it is read even when there is no one
        // to report to.
        int day = this.discharge.getDay();
        if (this.callback != null) {
            this.callback.onSuccess(day);
        }
    }
}

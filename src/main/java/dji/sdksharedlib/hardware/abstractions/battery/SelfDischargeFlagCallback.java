/*
 * Reports the self-discharge day once the DataCenterSelfDischarge request answers. The day is read
 * from the request object given at construction.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterSelfDischarge;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the self-discharge day read back from the request object.
 */
class SelfDischargeFlagCallback implements Callback2 {
    final BatteryCache owner;
    /**
     * The request that was started; onSuccess reads its day instead of the object the link hands
     * over.
     */
    final DataCenterSelfDischarge discharge;
    final HardwareAbstraction.Callback2 callback;

    SelfDischargeFlagCallback(BatteryCache owner, DataCenterSelfDischarge discharge, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.discharge = discharge;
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
        // The answer is taken from the request object after it has completed.
        int day = this.discharge.getDay();
        if (this.callback != null) {
            this.callback.onSuccess(day);
        }
    }
}

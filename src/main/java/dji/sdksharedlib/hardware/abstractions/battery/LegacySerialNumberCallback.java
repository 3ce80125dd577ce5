/*
 * Reports the legacy serial number once the active-status request answers. The number is read from
 * the shared DataBatteryActiveStatus instance and formatted by the owning BatteryCache.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataBatteryActiveStatus;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the legacy serial number from the active-status answer.
 */
class LegacySerialNumberCallback implements Callback2 {
    final BatteryCache owner;

    final HardwareAbstraction.Callback2 callback;

    LegacySerialNumberCallback(BatteryCache owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The number comes from the singleton rather than from the object passed to onSuccess.
        String number = DataBatteryActiveStatus.getInstance().getPushSN();
        // A missing number skips formatting and is reported as a null success, not as a failure.
        if (number != null) {
            // Index 1 selects the legacy form in formatSerialNumber.
            number = this.owner.formatSerialNumber(number, 1);
        }
        if (this.callback != null) {
            this.callback.onSuccess(number);
        }
    }
}

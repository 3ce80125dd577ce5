/*
 * Reports a battery serial number once the board-number request answers. The raw number comes from
 * the shared DataCenterGetBoardNumber instance, and it is formatted by the owning BatteryCache
 * according to the index.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterGetBoardNumber;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the board number as the serial number chosen by the index.
 */
class SerialNumberCallback implements Callback2 {
    final BatteryCache owner;
    /**
     * Selects the form of the serial number passed to formatSerialNumber. One value bypasses
     * formatting.
     */
    final int index;
    final HardwareAbstraction.Callback2 callback;

    SerialNumberCallback(BatteryCache owner, int index, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.index = index;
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
        // The number is read from the singleton when the answer arrives.
        String number = DataCenterGetBoardNumber.getInstance().getBoardNumber();
        // Index 3 (InternalSerialNumber) is reported unformatted.
        if (number != null && this.index != 3) {
            number = this.owner.formatSerialNumber(number, this.index);
        }
        // A null board number is reported as a null success, not as a failure.
        if (this.callback != null) {
            this.callback.onSuccess(number);
        }
    }
}

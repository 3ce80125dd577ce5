/*
 * Wraps a Callback2 as a midware DataCallback. Success reports a null value, and a failure is
 * mapped from the midware ErrorCode to a DJIError before reaching the caller.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ErrorMappingCallback implements DataCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    ErrorMappingCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // The conversion happens here, so the caller never sees the raw ErrorCode.
        CallbackUtils.onFailure(callback, DJIError.getDJIError(errorCode));
    }

}

/*
 * Wraps a Callback2 as a midware DataCallback. Success carries a null value, and a failure first
 * converts the midware ErrorCode into a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class BaseDjiErrorCallback implements DataCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    BaseDjiErrorCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // DJIError.getDJIError does the mapping, so the caller gets a DJIError here rather than
        // the raw code.
        CallbackUtils.onFailure(callback, DJIError.getDJIError(errorCode));
    }
}

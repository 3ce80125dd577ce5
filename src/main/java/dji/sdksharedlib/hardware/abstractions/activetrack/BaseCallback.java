/*
 * Wraps a Callback2 as a midware DataCallback. Any success becomes a null-valued success, and a
 * failure forwards the ErrorCode as is, without converting it to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class BaseCallback implements DataCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    BaseCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The payload o is discarded whatever its type.
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }
}

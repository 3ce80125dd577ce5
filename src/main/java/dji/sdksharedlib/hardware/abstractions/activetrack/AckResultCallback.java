/*
 * Adapts a midware DataCallback to a HardwareAbstraction.Callback2. An acknowledged request
 * reports success with a null value, and a failure passes the raw ErrorCode on without converting
 * it to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class AckResultCallback implements DataCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    AckResultCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The response object o is dropped, so only the fact that the request succeeded reaches
        // the caller.
        CallbackUtils.onSuccess(this.callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }
}

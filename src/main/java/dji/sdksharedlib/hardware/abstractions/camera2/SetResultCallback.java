/*
 * Passes a midware request's outcome to a ResultCallback that may be null. Success forwards null
 * instead of the request's output, and failure forwards DJICameraError.getDJIError of the
 * ErrorCode. Nothing happens when callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SetResultCallback implements Callback2 {
    final HardwareAbstraction.ResultCallback callback;
    final ZenmuseCameraBase owner;

    SetResultCallback(ZenmuseCameraBase owner, HardwareAbstraction.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object output) {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(errorCode));
        }
    }
}

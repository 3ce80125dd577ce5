/*
 * Bridges a midware request's outcome to an optional ResultCallback. When one was given, success
 * passes null and drops the request's output, and failure passes the DJICameraError that
 * getDJIError maps from the ErrorCode. With a null callback both results are ignored.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class OptionalResultCallback implements Callback2 {
    final HardwareAbstraction.ResultCallback callback;
    final ZenmuseCameraBase owner;

    OptionalResultCallback(ZenmuseCameraBase owner, HardwareAbstraction.ResultCallback callback) {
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

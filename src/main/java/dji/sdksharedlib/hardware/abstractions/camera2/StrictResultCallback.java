/*
 * Forwards a midware request's outcome to a ResultCallback with no null check, so callback must be
 * non-null or either result throws NullPointerException. Success reports null rather than the
 * output; failure reports the DJICameraError that getDJIError gives for the ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StrictResultCallback implements Callback2 {
    final HardwareAbstraction.ResultCallback callback;
    final ZenmuseCameraBase owner;

    StrictResultCallback(ZenmuseCameraBase owner, HardwareAbstraction.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object output) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        this.callback.onFails(DJICameraError.getDJIError(errorCode));
    }
}

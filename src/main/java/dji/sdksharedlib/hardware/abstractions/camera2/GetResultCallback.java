/*
 * Adapts a midware Callback2 to a ResultCallback. Success reports null whatever output the request
 * returned, and failure turns the ErrorCode into a DJICameraError through
 * DJICameraError.getDJIError. A null callback makes both methods do nothing.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GetResultCallback implements Callback2 {
    final HardwareAbstraction.ResultCallback callback;
    final ZenmuseCameraBase owner;

    GetResultCallback(ZenmuseCameraBase owner, HardwareAbstraction.ResultCallback callback) {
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

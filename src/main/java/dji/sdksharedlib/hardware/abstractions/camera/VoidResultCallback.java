/*
 * Forwards a command's outcome to callback, with a null value on success and a DJICameraError
 * built from the ErrorCode on failure.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VoidResultCallback implements Callback2 {
    final CameraController controller;
    final HardwareAbstraction.Callback2 callback;

    VoidResultCallback(CameraController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Unlike the null-checking variants, both methods call callback directly, so it must not
        // be null.
        this.callback.onFails(DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object o) {
        this.callback.onSuccess(null);
    }
}

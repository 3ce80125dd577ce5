/*
 * Relays the outcome of a camera command to an optional ResultCallback, turning the midware
 * ErrorCode into a DJICameraError on failure and sending a null result on success.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraColorCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraColorCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // With a null listener the error is dropped without being converted.
        if (this.listener != null) {
            this.listener.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.listener != null) {
            this.listener.onSuccess(null);
        }
    }
}

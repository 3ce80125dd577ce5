/*
 * Passes a camera command's outcome on to an optional ResultCallback, converting a failure
 * ErrorCode with DJICameraError.getDJIError and signalling success with a null result instead of
 * the reply object.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraFileCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraFileCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // The null check means a missing listener swallows the failure silently.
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

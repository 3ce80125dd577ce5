/*
 * Adapts a midware Callback2 to a ResultCallback: on failure the ErrorCode becomes a
 * DJICameraError for onFails, on success onSuccess gets null, and both are skipped without a
 * listener.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraPhotoCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraPhotoCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.listener != null) {
            this.listener.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.listener != null) {
            // The obj argument is discarded; only completion is reported here.
            this.listener.onSuccess(null);
        }
    }
}

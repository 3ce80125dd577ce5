/*
 * Connects a midware Callback2 to a ResultCallback: on failure the ErrorCode is mapped to a
 * DJICameraError for onFails, on success onSuccess receives null, and nothing happens without a
 * listener.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraExposureCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraExposureCallback(CameraController camera, ResultCallback callback2) {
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
            // The response object is ignored, so only completion is signalled.
            this.listener.onSuccess(null);
        }
    }
}

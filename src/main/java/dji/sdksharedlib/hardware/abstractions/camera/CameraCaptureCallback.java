/*
 * Bridges a midware Callback2 to a ResultCallback: a failure ErrorCode is converted by
 * DJICameraError.getDJIError for onFails, and success is passed on without a value, both only when
 * a listener exists.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraCaptureCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraCaptureCallback(CameraController camera, ResultCallback listener) {
        this.camera = camera;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode failMsg) {
        if (this.listener != null) {
            this.listener.onFails(DJICameraError.getDJIError(failMsg));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.listener != null) {
            // The reply object is ignored, so callers only learn that the command went through.
            this.listener.onSuccess(null);
        }
    }
}

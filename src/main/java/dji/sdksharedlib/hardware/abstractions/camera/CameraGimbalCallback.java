/*
 * Forwards a camera command's outcome to a ResultCallback, converting the ErrorCode with
 * DJICameraError.getDJIError on failure and calling onSuccess with null on success, but only if a
 * listener was supplied.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraGimbalCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraGimbalCallback(CameraController camera, ResultCallback callback2) {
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
            // The reply object is ignored; callers get null as the result.
            this.listener.onSuccess(null);
        }
    }
}

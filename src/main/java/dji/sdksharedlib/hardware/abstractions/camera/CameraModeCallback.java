/*
 * Passes a camera command's result to an optional ResultCallback, turning a failure ErrorCode into
 * a DJICameraError and sending onSuccess a null value rather than the reply object.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraModeCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraModeCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // A null listener skips the error conversion as well as the report.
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

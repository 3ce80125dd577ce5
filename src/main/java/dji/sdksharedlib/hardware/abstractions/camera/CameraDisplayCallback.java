/*
 * Forwards a camera command's result to a ResultCallback, translating the ErrorCode through
 * DJICameraError.getDJIError on failure and reporting success with a null payload when a listener
 * is present.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraDisplayCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraDisplayCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (listener != null) {
            listener.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (listener != null) {
            // Success carries no data; the obj argument is not read.
            listener.onSuccess(null);
        }
    }
}

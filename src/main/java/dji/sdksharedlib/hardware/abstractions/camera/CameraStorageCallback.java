/*
 * Connects a midware Callback2 to a ResultCallback, translating the ErrorCode with
 * DJICameraError.getDJIError on failure and reporting success with a null payload, each only when
 * a listener exists.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraStorageCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraStorageCallback(CameraController camera, ResultCallback callback2) {
        this.camera = camera;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // Without a listener the failure is dropped without being converted.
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

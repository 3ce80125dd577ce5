/*
 * Connects a midware Callback2 to a ResultCallback: failure codes are translated into
 * DJICameraError values for onFails, success is reported as onSuccess(null), and a null listener
 * skips both.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraIsoCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraIsoCallback(CameraController camera, ResultCallback callback2) {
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
            // The reply is not inspected, so success carries no value here.
            this.listener.onSuccess(null);
        }
    }
}

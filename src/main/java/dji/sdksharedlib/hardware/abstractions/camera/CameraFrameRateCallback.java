/*
 * Bridges a midware Callback2 to an optional ResultCallback, mapping a failure ErrorCode to a
 * DJICameraError for onFails and reporting success through onSuccess with no value attached.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraFrameRateCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraFrameRateCallback(CameraController camera, ResultCallback callback2) {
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
            // Any data in the reply object is dropped at this point.
            this.listener.onSuccess(null);
        }
    }
}

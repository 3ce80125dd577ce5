/*
 * Relays the outcome of a camera command to a ResultCallback, mapping the failure ErrorCode
 * through DJICameraError.getDJIError and reporting success as a null result when a listener is
 * present.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraRecordCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraRecordCallback(CameraController camera, ResultCallback callback2) {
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
            // Reply data is not forwarded; the listener sees null on success.
            this.listener.onSuccess(null);
        }
    }
}

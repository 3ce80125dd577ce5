/*
 * Relays a camera command's outcome to a ResultCallback, mapping a failure ErrorCode through
 * DJICameraError.getDJIError and calling onSuccess with null on success, guarded by a null check
 * on the listener.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraZoomCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraZoomCallback(CameraController camera, ResultCallback callback2) {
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
            // Reply data is not forwarded; the listener receives null.
            this.listener.onSuccess(null);
        }
    }
}

/*
 * Relays the result of a camera command to a ResultCallback: failures go through
 * DJICameraError.getDJIError into onFails, successes reach onSuccess as null, and a null listener
 * turns both into no-ops.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraFormatCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraFormatCallback(CameraController camera, ResultCallback callback2) {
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
            // The obj parameter is not used; the listener receives null.
            this.listener.onSuccess(null);
        }
    }
}

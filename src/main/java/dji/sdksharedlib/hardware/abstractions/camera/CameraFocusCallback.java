/*
 * Adapts Callback2 to ResultCallback for a camera request: a failure ErrorCode becomes a
 * DJICameraError passed to onFails, and success calls onSuccess with null, each guarded by a null
 * check on the listener.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraFocusCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraFocusCallback(CameraController camera, ResultCallback callback2) {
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
            // Nothing from the reply is forwarded; null marks plain completion.
            this.listener.onSuccess(null);
        }
    }
}

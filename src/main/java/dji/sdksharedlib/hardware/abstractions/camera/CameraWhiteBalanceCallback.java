/*
 * Adapts a midware Callback2 to a ResultCallback for a camera request, converting a failure
 * ErrorCode into a DJICameraError for onFails and reporting success with a null result whenever a
 * listener was supplied.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraWhiteBalanceCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraWhiteBalanceCallback(CameraController camera, ResultCallback callback2) {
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
            // The reply object is dropped; completion is signalled with null.
            this.listener.onSuccess(null);
        }
    }
}

/*
 * Forwards a camera command's outcome to a ResultCallback: a failure ErrorCode is turned into a
 * DJICameraError for onFails, success becomes onSuccess(null), and a null listener makes both
 * silent.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraSharpnessCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraSharpnessCallback(CameraController camera, ResultCallback callback2) {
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
            // Nothing from obj reaches the listener; null stands for completion.
            this.listener.onSuccess(null);
        }
    }
}

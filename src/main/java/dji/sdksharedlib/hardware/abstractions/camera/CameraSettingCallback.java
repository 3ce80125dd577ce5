/*
 * Bridges Callback2 to an optional ResultCallback for a camera setting request: failures are
 * converted to DJICameraError for onFails, and successes call onSuccess with null instead of the
 * reply.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class CameraSettingCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback listener;

    CameraSettingCallback(CameraController camera, ResultCallback callback2) {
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
            // The response object is ignored, so success only signals completion.
            this.listener.onSuccess(null);
        }
    }
}

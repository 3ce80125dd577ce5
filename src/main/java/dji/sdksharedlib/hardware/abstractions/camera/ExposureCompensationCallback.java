/*
 * Converts a Callback2 result into a ResultCallback result. onFailure maps the ErrorCode through
 * DJICameraError.getDJIError before calling onFails, and onSuccess calls onSuccess with null.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class ExposureCompensationCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback callback;

    ExposureCompensationCallback(CameraController camera, ResultCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        // The data argument is ignored, so success is signalled with null whatever the reply held,
        // and nothing is sent when callback is null.
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }
}

/*
 * Reports a Boolean. On success it reads isHDOpen from the shared DataCameraGetVOutParams
 * instance, and on failure it maps the ErrorCode to a DJICameraError for onFails.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraGetVOutParams;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class HdOpenCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback callback;

    HdOpenCallback(CameraController camera, ResultCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        // Neither path checks for null, so callback must be non-null.
        this.callback.onFails(DJICameraError.getDJIError(error));
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        // The value comes from the singleton, not from data, so it is whatever that instance holds
        // at this moment.
        this.callback.onSuccess(Boolean.valueOf(DataCameraGetVOutParams.getInstance().isHDOpen()));
    }
}

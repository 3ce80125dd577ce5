/*
 * Reports a Boolean read from the DataCameraGetRecordFan request it was built with. On success it
 * returns isForceTurnOffFan from that same object, and on failure it forwards the mapped
 * DJICameraError.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraGetRecordFan;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class RecordFanCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback callback;
    /**
     * Held so onSuccess can read the fan flag from it; it must be non-null, because onSuccess
     * dereferences it whenever callback is set.
     */
    final DataCameraGetRecordFan recordFan;

    RecordFanCallback(CameraController camera, ResultCallback callback, DataCameraGetRecordFan recordFan) {
        this.camera = camera;
        this.callback = callback;
        this.recordFan = recordFan;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        if (this.callback != null) {
            this.callback.onSuccess(Boolean.valueOf(this.recordFan.isForceTurnOffFan()));
        }
    }
}

/*
 * Adapts a midware Callback2 to the HardwareAbstraction.Callback2 supplied by the caller: success
 * is reported with a null value, and failure with the DJIError that DJICameraError.getDJIError
 * maps from the ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SetRecordTypeCallback implements Callback2 {

    final ZenmuseCameraBase camera;
    final HardwareAbstraction.Callback2 callback;

    SetRecordTypeCallback(ZenmuseCameraBase camera, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.callback = callback;
    }

    /**
     * The value from the command layer is discarded.
     */
    @Override
    public void onSuccess(Object data) {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    /**
     * Nothing happens when no caller callback was given.
     */
    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.callback != null) {
            DJIError error = DJICameraError.getDJIError(errorCode);
            this.callback.onFails(error);
        }
    }
}

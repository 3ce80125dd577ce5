/*
 * On success, takes the serial number held by the shared DataCameraActiveStatus instance, formats
 * it through the controller with holder's state, and returns it to holder's callback. A failure
 * becomes a DJIError on that same callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraActiveStatus;

class CameraEnumSwitchMapCallback implements Callback2 {
    /**
     * Supplies controller, state and callback, so this class keeps no copies of its own.
     */
    final ActiveStatusSerialCallback holder;

    CameraEnumSwitchMapCallback(ActiveStatusSerialCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(ErrorCode error) {
        CallbackUtils.onFailure(this.holder.callback, DJIError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object o) {
        String sn = DataCameraActiveStatus.getInstance().getSN();
        String s = this.holder.controller.formatSerialNumber(sn, this.holder.state);
        CallbackUtils.onSuccess(this.holder.callback, s);
    }
}

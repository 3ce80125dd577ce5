/*
 * Second step of the serial number chain started by ActiveStatusSerialCallback. After the active
 * status GET returns, it reads the serial number from the shared DataCameraActiveStatus instance,
 * formats it with parent's controller and state, and passes the string to parent's callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraActiveStatus;

class SerialNumberCallback implements Callback2 {
    final ActiveStatusSerialCallback parent;

    SerialNumberCallback(ActiveStatusSerialCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode error) {
        CallbackUtils.onFailure(this.parent.callback, DJIError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object o) {
        String sn = DataCameraActiveStatus.getInstance().getSN();
        String s = this.parent.controller.formatSerialNumber(sn, this.parent.state);
        CallbackUtils.onSuccess(this.parent.callback, s);
    }
}

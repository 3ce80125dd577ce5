/*
 * On success, formats the serial number now stored in the shared DataCameraActiveStatus instance
 * with state and hands the string to callback through CallbackUtils. On failure, the ErrorCode is
 * turned into a DJIError for the same callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraActiveStatus;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SerialNumberQueryCallback implements Callback2 {
    final CameraController controller;
    /**
     * Passed through unchanged as the second argument of formatSerialNumber.
     */
    final int state;
    final HardwareAbstraction.Callback2 callback;

    SerialNumberQueryCallback(CameraController controller, int i, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.state = i;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        CallbackUtils.onFailure(this.callback, DJIError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object o) {
        String sn = DataCameraActiveStatus.getInstance().getSN();
        String s = this.controller.formatSerialNumber(sn, this.state);
        CallbackUtils.onSuccess(this.callback, s);
    }
}

/*
 * First step of a two-request chain that reads a serial number. When the first camera command
 * succeeds, onSuccess sends a GET for the active status and hands itself to SerialNumberCallback.
 * That callback reads the serial number and formats it with this object's controller and state. A
 * failure at this step ends the chain and goes to callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraActiveStatus;
import dji.midware.data.model.base.BaseDataModel;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ActiveStatusSerialCallback implements Callback2 {
    final CameraController controller;
    final int state;
    final HardwareAbstraction.Callback2 callback;

    ActiveStatusSerialCallback(CameraController controller, int i, HardwareAbstraction.Callback2 callback) {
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
        // Read back the active status to obtain the serial number
        DataCameraActiveStatus.getInstance().setType(BaseDataModel.RequestType.GET).start(new SerialNumberCallback(this));
    }
}

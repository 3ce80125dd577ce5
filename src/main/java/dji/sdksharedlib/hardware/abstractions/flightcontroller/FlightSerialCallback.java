/*
 * Turns the reply to a device-info request into a Callback2 result. Failure maps the ErrorCode
 * through DJIFlightControllerError, and success reads the serial number from the request and
 * formats it through the controller with the stored index.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataCommonGetDeviceInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the serial number of the device-info request, formatted for the index (0 serial, 2 full hash).
 */
class FlightSerialCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DataCommonGetDeviceInfo info;
    final int index;
    final HardwareAbstraction.Callback2 callback;
    FlightSerialCallback(FlightControllerAbstraction controller, DataCommonGetDeviceInfo info, int index, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.info = info;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // The serial number comes from the stored info object, not from o, so info must be the
        // request whose reply arrives here; index is passed through to formatSerialNumber
        // unchanged.
        CallbackUtils.onSuccess(this.callback, this.controller.formatSerialNumber(this.info.getSN(), this.index));
    }
}

/*
 * Turns the reply to a flight-controller active-status request into a Callback2 result. Failure
 * maps the ErrorCode through DJIFlightControllerError, and success reads the serial number from
 * the request object and formats it through the controller using the stored index.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycActiveStatus;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the serial number read by the request, formatted for the index (0 serial, 2 full hash).
 */
class ActiveStatusCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    /**
     * Must be the request object whose reply this handles, because onSuccess reads the serial
     * number from it and ignores the value it is passed.
     */
    final DataFlycActiveStatus status;
    final int index;
    final HardwareAbstraction.Callback2 callback;
    ActiveStatusCallback(FlightControllerAbstraction controller, DataFlycActiveStatus status, int index, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.status = status;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(this.callback, this.controller.formatSerialNumber(this.status.getSN(), this.index));
    }
}

/*
 * Reports a serial number as the flight controller sent it. The number is taken from the
 * DataFlycActiveStatus given at construction, not from the answer argument, so that object must be
 * the one the request fills. Failures are mapped to flight controller errors.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycActiveStatus;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the flight controller's serial number, as read by the request, unformatted.
 */
class InternalSerialCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DataFlycActiveStatus status;
    final HardwareAbstraction.Callback2 callback;
    InternalSerialCallback(FlightControllerAbstraction controller, DataFlycActiveStatus status, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // getSN is read only after the request succeeds, so it holds the answer to this request
        // rather than an older one.
        CallbackUtils.onSuccess(this.callback, this.status.getSN());
    }
}

/*
 * Reports a serial number from the DataFlycActiveStatus given at construction, after the
 * controller has reformatted it. Unlike InternalSerialCallback, the raw value is not handed on. A
 * failed request reports the mapped flight controller error instead.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycActiveStatus;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the legacy serial number (format index 1) read by the request.
 */
class LegacySerialCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DataFlycActiveStatus status;
    final HardwareAbstraction.Callback2 callback;
    LegacySerialCallback(FlightControllerAbstraction controller, DataFlycActiveStatus status, HardwareAbstraction.Callback2 callback) {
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
        // The raw serial and format index 1 both go to formatSerialNumber, and only its result
        // reaches the caller.
        CallbackUtils.onSuccess(this.callback, this.controller.formatSerialNumber(this.status.getSN(), 1));
    }
}

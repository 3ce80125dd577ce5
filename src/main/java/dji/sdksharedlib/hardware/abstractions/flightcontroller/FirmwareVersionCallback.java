/*
 * Turns the reply to a version request into a Callback2 result: failure maps the ErrorCode through
 * DJIFlightControllerError, and success reports the request's firmware version joined with dots.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the firmware version read by the request, dot-separated.
 */
class FirmwareVersionCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DataCommonGetVersion version;
    final HardwareAbstraction.Callback2 callback;
    FirmwareVersionCallback(FlightControllerAbstraction controller, DataCommonGetVersion version, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // The version is read from the stored request rather than from o, so that request must be
        // the one whose reply this handles.
        CallbackUtils.onSuccess(this.callback, this.version.getFirmVer("."));
    }
}

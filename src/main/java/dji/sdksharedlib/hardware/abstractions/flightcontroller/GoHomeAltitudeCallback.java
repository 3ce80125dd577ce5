/*
 * Turns a finished parameter read into an answer on the controller's two-way callback. A
 * successful read hands on the parameter's value as a float. A failure code is mapped to a flight
 * controller error first.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.ParamCallback;

/**
 * Reports the fixed go-home altitude parameter as a float.
 */
class GoHomeAltitudeCallback implements ParamCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    GoHomeAltitudeCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamInfo info) {
        // floatValue narrows whatever numeric type the parameter holds, so a stored 20 reaches the
        // caller as 20.0f.
        CallbackUtils.onSuccess(this.callback, info.value.floatValue());
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }
}

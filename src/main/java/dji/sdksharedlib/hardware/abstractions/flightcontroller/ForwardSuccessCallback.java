/*
 * Forwards a flight controller reply to a Callback2 without changing it. A success passes the
 * received object on, and a failure passes the raw ErrorCode rather than a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ForwardSuccessCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    ForwardSuccessCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // The receiver sees the data layer's own ErrorCode, with no conversion step.
        CallbackUtils.onFailure(this.callback, code);
    }

    @Override
    public void onSuccess(Object o) {
        // Whatever object the request delivered reaches the caller as is.
        CallbackUtils.onSuccess(this.callback, o);
    }
}

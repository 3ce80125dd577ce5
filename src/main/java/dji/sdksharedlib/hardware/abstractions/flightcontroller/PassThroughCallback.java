/*
 * Turns a flight controller request into a plain done signal. Success always reports null and
 * drops the result object, while a failure passes the raw ErrorCode on.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PassThroughCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    PassThroughCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // The code is not converted to a DJIError before it is passed on.
        CallbackUtils.onFailure(this.callback, code);
    }

    @Override
    public void onSuccess(Object o) {
        // o is discarded, so callers cannot read any result data here.
        CallbackUtils.onSuccess(this.callback, null);
    }
}

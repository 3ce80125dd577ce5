/*
 * Finishes a request for the caller. Failures are mapped to a DJIError with
 * DJIFlightControllerError.getDJIError. Success reports null, and the reply object and controller
 * are not read.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FlightErrorCallback implements DataCallback
{
    final FlightControllerAbstraction       controller;
    final HardwareAbstraction.Callback      callback;


    FlightErrorCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // Compare DjiErrorCallback, which maps through the generic DJIError instead.
        CallbackUtils.onFailure(callback, DJIFlightControllerError.getDJIError(errorCode));
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(callback, null);
    }
}

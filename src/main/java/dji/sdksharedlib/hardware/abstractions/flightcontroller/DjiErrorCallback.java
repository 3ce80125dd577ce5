/*
 * Finishes a request for the caller. Failures go through the generic DJIError.getDJIError mapping,
 * not the flight controller mapping that FlightErrorCallback uses. Success reports null, and the
 * reply object is discarded.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class DjiErrorCallback implements DataCallback
{
    final FlightControllerAbstraction       controller;
    final HardwareAbstraction.Callback      callback;


    DjiErrorCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        CallbackUtils.onFailure(callback, DJIError.getDJIError(errorCode));
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(callback, null);
    }
}

/*
 * Passes outcomes on unmapped: the raw ErrorCode on failure and null on success, ignoring the
 * reply object and the controller it holds.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PlainCallback implements DataCallback
{
    final FlightControllerAbstraction       controller;
    final HardwareAbstraction.Callback      callback;


    PlainCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // Compare FlightErrorCallback, which converts the same ErrorCode through
        // DJIFlightControllerError first.
        CallbackUtils.onFailure(callback, errorCode);
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(callback, null);
    }
}

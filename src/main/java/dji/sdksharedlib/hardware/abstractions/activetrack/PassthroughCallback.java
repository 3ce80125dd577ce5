/*
 * Passes a request's outcome straight to the caller's callback. A failure carries the raw
 * ErrorCode without converting it to a DJIError. Success reports null rather than the reply
 * object.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PassthroughCallback implements DataCallback
{
    final AvoidanceController            owner;
    final HardwareAbstraction.Callback      callback;


    PassthroughCallback(AvoidanceController owner, HardwareAbstraction.Callback callback)
    {
        this.owner    = owner;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // Compare FlightErrorCallback, which maps the same ErrorCode through
        // DJIFlightControllerError first.
        CallbackUtils.onFailure(callback, errorCode);
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(callback, null);
    }
}

/*
 * Maps failures to flight controller errors only when a callback was given. On success it asks the
 * ConfigManager singleton to reload, handing it the same callback, which may be null.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.config.ConfigManager;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class NullableErrorCallback implements DataCallback
{
    final FlightControllerAbstraction           controller;
    final HardwareAbstraction.Callback          callback;


    NullableErrorCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        if (callback != null) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.getDJIError(errorCode));
        }
    }


    @Override
    public void onSuccess(Object o)
    {
        // This request's success is not reported directly; the reload receives the callback
        // instead.
        ConfigManager.getInstance().reload(callback);
    }
}

/*
 * Maps a failure to a flight controller DJIError. On success it does not report directly: it
 * passes the caller's callback to controller.configManager.refresh.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ChainedCallback implements DataCallback
{
    final FlightControllerAbstraction           controller;
    final HardwareAbstraction.Callback          callback;


    ChainedCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        CallbackUtils.onFailure(callback, DJIFlightControllerError.getDJIError(errorCode));
    }


    @Override
    public void onSuccess(Object o)
    {
        // The reply object o is ignored, and the refresh starts only after this request succeeds.
        controller.configManager.refresh(callback);
    }
}

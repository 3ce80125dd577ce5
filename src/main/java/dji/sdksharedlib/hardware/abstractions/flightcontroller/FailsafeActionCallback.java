/*
 * Reports the aircraft's failsafe action once a request succeeds. The reply object o is ignored.
 * The value is taken from the DataFlycGetFsAction singleton and converted through its numeric
 * value with DJIFlightFailsafeOperation.find.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.flightcontroller.DJIFlightFailsafeOperation;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycGetFsAction;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FailsafeActionCallback implements DataCallback
{
    final FlightControllerAbstraction       controller;
    final HardwareAbstraction.Callback      callback;


    FailsafeActionCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // Passes the raw ErrorCode unmapped, unlike FlightErrorCallback.
        CallbackUtils.onFailure(callback, errorCode);
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(callback, DJIFlightFailsafeOperation.find(
                DataFlycGetFsAction.getInstance().getFsAction().value()));
    }
}

/*
 * Stops IOC in two steps. After DataFlycStopIoc replies with result 0, it asks the controller to
 * exit navigation mode, and StopIocResultCallback reports to the caller only when that second step
 * ends. A nonzero result fails at once.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycStopIoc;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StopIocCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    StopIocCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // Every transport failure becomes MISSION_RESULT_FAILED, and the ErrorCode is dropped.
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.MISSION_RESULT_FAILED);
    }

    @Override
    public void onSuccess(Object o) {
        int result = DataFlycStopIoc.getInstance().getResult();
        if (result == 0) {
            // Success is not reported yet. The caller's callback is reached through
            // StopIocResultCallback's parent reference after exitNavigationMode finishes.
            this.controller.exitNavigationMode(new StopIocResultCallback(this));
        } else if (this.callback != null) {
            CallbackUtils.onFailure(this.callback, FlightControllerAbstraction.getMissionResultError(result));
        }
    }
}

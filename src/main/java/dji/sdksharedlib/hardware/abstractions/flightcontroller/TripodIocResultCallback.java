/*
 * Answers the tripod IOC start for EnterNavigationModeIocCallback. It reports through that
 * parent's callback rather than holding a callback of its own. A link failure becomes a flight
 * controller error, while a delivered answer is judged by its result code.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycStartIoc;

/**
 * Reports the tripod IOC start: result 0 is success, any other result a mission error.
 */
class TripodIocResultCallback implements DataCallback {
    final EnterNavigationModeIocCallback parent;

    TripodIocResultCallback(EnterNavigationModeIocCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.parent.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // The result comes from the shared DataFlycStartIoc instance, not from the answer
        // argument. A nonzero value, for example 3, is turned into a mission error by
        // getMissionResultError.
        int result = DataFlycStartIoc.getInstance().getResult();
        if (result == 0) {
            CallbackUtils.onSuccess(this.parent.callback, null);
        } else {
            CallbackUtils.onFailure(this.parent.callback, FlightControllerAbstraction.getMissionResultError(result));
        }
    }
}

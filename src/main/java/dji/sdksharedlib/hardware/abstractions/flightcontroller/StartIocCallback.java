/*
 * Finishes starting IOC for OrientationModeCallback. It reads the result code from
 * DataFlycStartIoc and reports to the parent's callback.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycStartIoc;

class StartIocCallback implements DataCallback {
    final OrientationModeCallback parent;

    StartIocCallback(OrientationModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // The ErrorCode is not passed on; every transport failure is reported as
        // MISSION_RESULT_FAILED.
        CallbackUtils.onFailure(this.parent.callback, DJIFlightControllerError.MISSION_RESULT_FAILED);
    }

    @Override
    public void onSuccess(Object o) {
        int result = DataFlycStartIoc.getInstance().getResult();
        // Result 0 succeeds with null, and any other value, such as 4, is mapped by
        // getMissionResultError. On this path a null parent callback makes both outcomes silent.
        if (result == 0) {
            if (this.parent.callback != null) {
                CallbackUtils.onSuccess(this.parent.callback, null);
            }
        } else if (this.parent.callback != null) {
            CallbackUtils.onFailure(this.parent.callback, FlightControllerAbstraction.getMissionResultError(result));
        }
    }
}

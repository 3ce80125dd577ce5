/*
 * Reports the outcome of a DataFlycNavigationSwitch request. A delivered reply still fails unless
 * its result code is 0, and nonzero codes are mapped through getMissionResultError. Transport
 * failures become a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class NavigationSwitchCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    NavigationSwitchCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // A null callback is allowed; both paths then do nothing, so the outcome is dropped.
        if (this.callback != null) {
            CallbackUtils.onFailure(this.callback, DJIError.getDJIError(code));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (this.callback != null) {
            // Result 0 gives success. A nonzero result, say 5, goes to getMissionResultError(5),
            // and that error is passed on.
            if (DataFlycNavigationSwitch.getInstance().getResult() == 0) {
                // Success carries null, so the caller learns only that the switch worked.
                CallbackUtils.onSuccess(this.callback, null);
            } else {
                CallbackUtils.onFailure(this.callback, FlightControllerAbstraction.getMissionResultError(DataFlycNavigationSwitch.getInstance().getResult()));
            }
        }
    }
}

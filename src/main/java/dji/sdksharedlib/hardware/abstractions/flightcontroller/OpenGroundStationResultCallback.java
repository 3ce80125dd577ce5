/*
 * Finishes opening ground station mode. It reads the navigation switch's result code and reports
 * to the parent OpenGroundStationCallback's callback, converting transport failures to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;

class OpenGroundStationResultCallback implements DataCallback {
    final OpenGroundStationCallback parent;

    OpenGroundStationResultCallback(OpenGroundStationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // The parent's callback may be null; then neither path reports anything.
        if (this.parent.callback != null) {
            CallbackUtils.onFailure(this.parent.callback, DJIError.getDJIError(code));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (this.parent.callback != null) {
            // A reply with result 0 is a success with null. Any other code, for example 2, goes
            // through getMissionResultError and fails the call.
            if (DataFlycNavigationSwitch.getInstance().getResult() == 0) {
                CallbackUtils.onSuccess(this.parent.callback, null);
            } else {
                CallbackUtils.onFailure(this.parent.callback, FlightControllerAbstraction.getMissionResultError(DataFlycNavigationSwitch.getInstance().getResult()));
            }
        }
    }
}

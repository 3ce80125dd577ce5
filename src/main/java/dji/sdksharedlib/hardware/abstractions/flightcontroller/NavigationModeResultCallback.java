/*
 * Final step of entering navigation mode. It checks the result code that NavigationModeData holds
 * after its request completes, and reports to the callback of the EnterNavigationModeCallback that
 * started it.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.util.CallbackUtils;
import dji.log.DJILog;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.NavigationModeData;

class NavigationModeResultCallback implements DataCallback {
    final EnterNavigationModeCallback parent;

    NavigationModeResultCallback(EnterNavigationModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // Transport failures pass the raw ErrorCode on without DJIError conversion.
        CallbackUtils.onFailure(this.parent.callback, code);
    }

    @Override
    public void onSuccess(Object o) {
        DJILog.d(FlightControllerAbstraction.LOG_TAG, "return result: " + NavigationModeData.getInstance().getResult());
        // Only a result of 0 counts as success. Any other value, such as 1, becomes
        // NOT_SUPPORT_CURRENT_STATE, and the specific code appears only in the log line above.
        if (NavigationModeData.getInstance().getResult() == 0) {
            CallbackUtils.onSuccess(this.parent.callback, o);
        } else {
            CallbackUtils.onFailure(this.parent.callback, ErrorCode.NOT_SUPPORT_CURRENT_STATE);
        }
    }
}

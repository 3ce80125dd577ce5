/*
 * Turns the cache's answer to a charge-mobile-mode read into a typed completion: a
 * DJIRCChargeMobileMode value is posted as success, anything else as failure.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class ChargeMobileModeCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIRCChargeMobileMode> callback;

    ChargeMobileModeCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<DJIRCChargeMobileMode> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError djiError) {
        // Passes the cache's own error through unchanged.
        CallbackDispatcher.postWithFailure(this.callback, djiError);
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // instanceof is false for null data, so a null ParamValue, null data or data of another
        // type all end as DJIError.COMMON_UNKNOWN rather than a ClassCastException.
        if (paramValue == null || !(paramValue.getData() instanceof DJIRCChargeMobileMode)) {
            CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNKNOWN);
        } else {
            CallbackDispatcher.postWithSuccess(this.callback, (DJIRCChargeMobileMode) paramValue.getData());
        }
    }
}

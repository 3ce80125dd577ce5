/*
 * Adapts a cache ResultCallback to a caller's completion callback for the array of remote
 * controller flight modes. It posts every outcome through CallbackDispatcher.
 */
package dji.sdk.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIFlightControllerRemoteControllerFlightMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class RemoteControllerFlightModeCallback implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIFlightControllerRemoteControllerFlightMode[]> callback;
    final FlightControllerBase owner;

    RemoteControllerFlightModeCallback(FlightControllerBase owner, DJICommonCallbacks.DJICompletionCallbackWith<DJIFlightControllerRemoteControllerFlightMode[]> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue value) {
        // A missing value or null data becomes a COMMON_UNDEFINED failure, so the caller never
        // receives a null array on success.
        if (value == null || value.getData() == null) {
            CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNDEFINED);
        } else {
            DJIFlightControllerRemoteControllerFlightMode[] modes = (DJIFlightControllerRemoteControllerFlightMode[]) value.getData();
            // The array is passed on as is, and an empty array still counts as success.
            CallbackDispatcher.postWithSuccess(this.callback, modes);
        }
    }

    @Override
    public void onFails(DJIError error) {
        // Cache errors are forwarded unchanged.
        CallbackDispatcher.postWithFailure(this.callback, error);
    }
}

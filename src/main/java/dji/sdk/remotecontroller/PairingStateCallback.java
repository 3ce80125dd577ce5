/*
 * Hands a pairing-state read from the cache to a typed completion callback, casting the data to
 * DJIRCToAircraftPairingState on success.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCToAircraftPairingState;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class PairingStateCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIRCToAircraftPairingState> callback;

    PairingStateCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<DJIRCToAircraftPairingState> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // The cast is unchecked, so the cached value must already be a
        // DJIRCToAircraftPairingState; null data is posted as a null result.
        CallbackDispatcher.postWithSuccess(this.callback, (DJIRCToAircraftPairingState) paramValue.getData());
    }

    @Override
    public void onFails(DJIError djiError) {
        // Every failure is reported as the camera critical error from ErrorCode, regardless of the
        // djiError received.
        CallbackDispatcher.postWithFailure(this.callback, DJIRemoteControllerError.getDJIError(ErrorCode.CAMERA_CRITICAL_ERR));
    }
}

/*
 * Delivers the result of a control-mode read to a typed completion callback, casting the cached
 * data straight to DJIRCControlMode.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class ControlModeCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIRCControlMode> callback;

    ControlModeCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<DJIRCControlMode> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // Unlike the charge-mode reader, no type check happens here: the data is cast directly, so
        // the value stored under this key must be a DJIRCControlMode or null.
        CallbackDispatcher.postWithSuccess(this.callback, (DJIRCControlMode) paramValue.getData());
    }

    @Override
    public void onFails(DJIError djiError) {
        // Failure is posted only when a callback exists, carrying the cache's error unchanged.
        if (this.callback != null) {
            CallbackDispatcher.postWithFailure(this.callback, djiError);
        }
    }
}

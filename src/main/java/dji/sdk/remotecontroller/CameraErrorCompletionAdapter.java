/*
 * Bridges a set-value result to a completion callback: success posts a null error, and any failure
 * is replaced by the remote controller error built from ErrorCode.CAMERA_CRITICAL_ERR.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.error.DJIRemoteControllerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.listener.SetCallback;

class CameraErrorCompletionAdapter implements SetCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallback callback;

    CameraErrorCompletionAdapter(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallback callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, null);
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // The incoming djiError is not forwarded; every failure reaches the caller as the same
        // camera critical error, and nothing is posted when callback is null.
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, DJIRemoteControllerError.getDJIError(ErrorCode.CAMERA_CRITICAL_ERR));
        }
    }
}

/*
 * Converts the cached gimbal-control-direction read into a typed completion result, accepting only
 * data that is a DJIRCGimbalControlDirection.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCGimbalControlDirection;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalDirectionCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<DJIRCGimbalControlDirection> callback;

    GimbalDirectionCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<DJIRCGimbalControlDirection> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // instanceof also rejects null data, so a null ParamValue, null data and wrong types all
        // fall to the else branch and post DJIError.COMMON_UNKNOWN instead of throwing.
        if (paramValue != null && (paramValue.getData() instanceof DJIRCGimbalControlDirection)) {
            CallbackDispatcher.postWithSuccess(this.callback, (DJIRCGimbalControlDirection) paramValue.getData());
        } else {
            CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNKNOWN);
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // Cache failures keep their original error.
        CallbackDispatcher.postWithFailure(this.callback, djiError);
    }
}

/*
 * Maps a cached numeric read to a Short completion result, failing with DJIError.COMMON_UNKNOWN
 * when the value is absent or not boxed as a Short.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class ShortResultCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<Short> callback;

    ShortResultCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<Short> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // An Integer or other Number also fails here, since only an exact Short passes instanceof;
        // a stored value of 5 must be Short 5 to succeed.
        if (paramValue == null || !(paramValue.getData() instanceof Short)) {
            CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNKNOWN);
        } else {
            CallbackDispatcher.postWithSuccess(this.callback, (Short) paramValue.getData());
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // Failures keep the cache's error.
        CallbackDispatcher.postWithFailure(this.callback, djiError);
    }
}

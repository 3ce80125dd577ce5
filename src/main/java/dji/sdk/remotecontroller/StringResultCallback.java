/*
 * Passes a cached String read to a typed completion callback, and the cache's error on failure.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class StringResultCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;

    StringResultCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // The data is cast without a type check: null data yields a null success result, and the
        // cached value is expected to be a String.
        String stringVal = (String) paramValue.getData();
        CallbackDispatcher.postWithSuccess(this.callback, stringVal);
    }

    @Override
    public void onFails(DJIError djiError) {
        // Failure is posted only when a callback was given.
        if (this.callback != null) {
            CallbackDispatcher.postWithFailure(this.callback, djiError);
        }
    }
}

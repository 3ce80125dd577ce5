/*
 * Turns the outcome of a value read into a typed callback. A failure goes to
 * CallbackDispatcher.postWithFailure with its error, and a success unwraps the ParamValue and
 * hands the Integer to postWithSuccess.
 */
package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class IntegerResultAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWith callback;

    IntegerResultAdapter(CacheBackedCamera cacheBackedCamera, DJICommonCallbacks.DJICompletionCallbackWith completionCallbackWith) {
        this.camera = cacheBackedCamera;
        this.callback = completionCallbackWith;
    }

    @Override
    public void onFails(DJIError dJIError) {
        CallbackDispatcher.postWithFailure(this.callback, dJIError);
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // The cast assumes the stored value is an Integer. Any other type throws
        // ClassCastException before the callback is reached.
        Integer num = (Integer) paramValue.getValue();
        CallbackDispatcher.postWithSuccess(this.callback, num);
    }
}

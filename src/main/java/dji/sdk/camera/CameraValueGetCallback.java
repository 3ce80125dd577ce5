package dji.sdk.camera;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

/**
 * Delivers a value read through the cache to the caller as it is, or the error if the read fails.
 */
class CameraValueGetCallback implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWith callback;

    CameraValueGetCallback(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWith cb) {
        this.camera = cam;
        this.callback = cb;
    }

    @Override
    public void onSuccess(ParamValue val) {
        CallbackDispatcher.postWithSuccess(this.callback, val.getData());
    }

    @Override
    public void onFails(DJIError e) {
        CallbackDispatcher.postWithFailure(this.callback, e);
    }
}

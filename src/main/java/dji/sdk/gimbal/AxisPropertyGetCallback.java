/*
 * Adapts a cache read to a typed callback. onSuccess unwraps the ParamValue and onFails forwards
 * the error unchanged, both through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

/**
 * Forwards an Integer axis property read from the cache to the caller through CallbackDispatcher.
 */
class AxisPropertyGetCallback implements ResultCallback {
    final DJICompletionCallbackWith<Integer> callback;
    final RoninMXGimbal gimbal;

    AxisPropertyGetCallback(RoninMXGimbal gimbal, DJICompletionCallbackWith<Integer> callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue value) {
        // The data is cast, not converted: anything but an Integer throws ClassCastException here,
        // while null data passes through as null.
        CallbackDispatcher.postWithSuccess(this.callback, (Integer) value.getData());
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }
}

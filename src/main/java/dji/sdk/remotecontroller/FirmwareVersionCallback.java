/*
 * Converts a firmware-version read from the cache into a String result, mapping every failure path
 * to DJIRemoteControllerError.UNABLE_TO_GET_FIRMWARE_VERSION.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.error.DJIRemoteControllerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class FirmwareVersionCallback implements ResultCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<String> callback;

    FirmwareVersionCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // A null ParamValue, null data or non-String data all fail with the same error as a cache
        // failure, so callers cannot tell these cases apart.
        if (paramValue == null || paramValue.getData() == null || !(paramValue.getData() instanceof String)) {
            CallbackDispatcher.postWithFailure(this.callback, DJIRemoteControllerError.UNABLE_TO_GET_FIRMWARE_VERSION);
        } else {
            CallbackDispatcher.postWithSuccess(this.callback, (String) paramValue.getData());
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // The cache's djiError is discarded and replaced by the fixed firmware-version error.
        CallbackDispatcher.postWithFailure(this.callback, DJIRemoteControllerError.UNABLE_TO_GET_FIRMWARE_VERSION);
    }
}

/*
 * Completes a master-list request from MasterSlaveRemoteController with the cached String[] value,
 * or with an error when the value is missing or of the wrong type.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.error.DJIRemoteControllerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class MasterListCallback implements ResultCallback {
    final MasterSlaveRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallbackWith<String[]> callback;

    MasterListCallback(MasterSlaveRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith<String[]> callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        // Any missing or non-array value becomes DJIRemoteControllerError.COMMON_EXECUTION_FAILED;
        // an empty array still counts as success and is posted as is.
        if (paramValue == null || paramValue.getData() == null || !(paramValue.getData() instanceof String[])) {
            CallbackDispatcher.postWithFailure(this.callback, DJIRemoteControllerError.COMMON_EXECUTION_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(this.callback, (String[]) paramValue.getData());
        }
    }

    @Override
    public void onFails(DJIError djiError) {
        // Cache failures pass through with their own error.
        CallbackDispatcher.postWithFailure(this.callback, djiError);
    }
}

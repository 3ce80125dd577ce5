/*
 * Turns the result of a cache read into a completion callback that carries the gimbal control
 * speed. An error is posted as a failure, and the read value is posted as a success.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalControlSpeedCallback implements ResultCallback
{
    final BaseRemoteController controller;
    final DJICommonCallbacks.DJICompletionCallbackWith callback;

    GimbalControlSpeedCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith completionCallback)
    {
        this.controller = remoteController;
        this.callback = completionCallback;
    }

    public void onFails(DJIError error)
    {
        // Unlike the gimbal-control result adapter, this one posts the failure without first
        // checking for a null callback.
        CallbackDispatcher.postWithFailure(this.callback, error);
    }

    public void onSuccess(ParamValue value)
    {
        // The cached data must be a speed object, otherwise this cast throws ClassCastException.
        DJIRCGimbalControlSpeed speed = (DJIRCGimbalControlSpeed)value.getData();
        CallbackDispatcher.postWithSuccess(this.callback, speed);
    }
}

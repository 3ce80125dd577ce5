/*
 * Turns the result of a cache read into a completion callback that carries a gimbal-control
 * request result. Failures and successes are both posted through CallbackDispatcher.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCRequestGimbalControlResult;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class GimbalControlResultCallback implements ResultCallback
{
    final BaseRemoteController controller;
    final DJICommonCallbacks.DJICompletionCallbackWith callback;

    GimbalControlResultCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith completionCallback)
    {
        this.controller = remoteController;
        this.callback = completionCallback;
    }

    public void onFails(DJIError error)
    {
        // A null callback makes a failure go unreported.
        if (this.callback != null)
            CallbackDispatcher.postWithFailure(this.callback, error);
    }

    public void onSuccess(ParamValue value)
    {
        // This path has no null check on the callback and posts to whatever callback was given.
        // Data of another type throws ClassCastException at this cast.
        DJIRCRequestGimbalControlResult result = (DJIRCRequestGimbalControlResult)value.getData();
        CallbackDispatcher.postWithSuccess(this.callback, result);
    }
}

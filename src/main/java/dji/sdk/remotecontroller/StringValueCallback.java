/*
 * Turns the result of a cache read into a string completion callback. It posts a success only when
 * the data really is a String and reports every other outcome as a failure.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class StringValueCallback implements ResultCallback
{
    final BaseRemoteController controller;
    final DJICommonCallbacks.DJICompletionCallbackWith callback;

    StringValueCallback(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallbackWith completionCallback)
    {
        this.controller = remoteController;
        this.callback = completionCallback;
    }

    public void onFails(DJIError error)
    {
        CallbackDispatcher.postWithFailure(this.callback, error);
    }

    public void onSuccess(ParamValue value)
    {
        // Success needs both a non-null value and String data. A null value, null data or, for
        // example, Integer data is posted as a COMMON_UNKNOWN failure instead.
        if ((value != null) && ((value.getData() instanceof String)))
            CallbackDispatcher.postWithSuccess(this.callback, (String)value.getData());
        else
            CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNKNOWN);
    }
}

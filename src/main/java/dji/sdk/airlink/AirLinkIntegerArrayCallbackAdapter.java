/*
 * Adapts a ResultCallback reading into a posted result for a typed completion callback. On success
 * the ParamValue's value is cast to Integer[] and posted as success; on failure the received error
 * is posted as failure.
 */
package dji.sdk.airlink;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class AirLinkIntegerArrayCallbackAdapter implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith completionCallbackWith;
    final SdkWiFiLink airLink;

    AirLinkIntegerArrayCallbackAdapter(SdkWiFiLink airLink, DJICommonCallbacks.DJICompletionCallbackWith completionCallbackWith) {
        this.airLink = airLink;
        this.completionCallbackWith = completionCallbackWith;
    }

    @Override
    public void onSuccess(ParamValue source) {
        // The value must be an Integer[]; an int[] or any other type makes the cast throw
        // ClassCastException.
        CallbackDispatcher.postWithSuccess(this.completionCallbackWith, (Integer[]) source.getValue());
    }

    @Override
    public void onFails(DJIError djiError) {
        CallbackDispatcher.postWithFailure(this.completionCallbackWith, djiError);
    }
}

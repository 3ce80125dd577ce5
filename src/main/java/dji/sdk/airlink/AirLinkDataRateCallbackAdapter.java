/*
 * Adapts a ResultCallback reading into a posted result for a typed completion callback. On success
 * the ParamValue's value is cast to WifiAirLinkDataRate and posted through CallbackDispatcher as
 * success; on failure the received error is posted as failure.
 */
package dji.sdk.airlink;

import dji.common.airlink.WifiAirLinkDataRate;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class AirLinkDataRateCallbackAdapter implements ResultCallback {
    final DJICommonCallbacks.DJICompletionCallbackWith completionCallbackWith;
    final SdkWiFiLink airLink;

    AirLinkDataRateCallbackAdapter(SdkWiFiLink airLink, DJICommonCallbacks.DJICompletionCallbackWith completionCallbackWith) {
        this.airLink = airLink;
        this.completionCallbackWith = completionCallbackWith;
    }

    @Override
    public void onSuccess(ParamValue source) {
        // The cast throws ClassCastException if the value is not a WifiAirLinkDataRate; a null
        // value passes the cast unchanged.
        CallbackDispatcher.postWithSuccess(this.completionCallbackWith, (WifiAirLinkDataRate) source.getValue());
    }

    @Override
    public void onFails(DJIError djiError) {
        CallbackDispatcher.postWithFailure(this.completionCallbackWith, djiError);
    }
}

package dji.sdk.airlink;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

/**
 * Turns a SetCallback result into one posted completion call: a null error on success, the
 * received error on failure. A null completion callback is skipped.
 */
class AirLinkCompletionAdapter implements SetCallback {
    final DJICommonCallbacks.DJICompletionCallback completionCallback;
    final SdkWiFiLink airLink;

    AirLinkCompletionAdapter(SdkWiFiLink airLink, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        this.airLink = airLink;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onFails(DJIError djiError) {
        if (this.completionCallback != null) {
            CallbackDispatcher.postCompletion(this.completionCallback, djiError);
        }

    }

    @Override
    public void onSuccess() {
        if (this.completionCallback != null) {
            CallbackDispatcher.postCompletion(this.completionCallback, null);
        }

    }
}

/*
 * Turns a SetCallback result into one posted completion call: null on success, the received error
 * on failure. When no completion callback was given, nothing is posted for either outcome.
 */
package dji.sdk.airlink;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class AirLinkCompletionNotifier implements SetCallback {
    final DJICommonCallbacks.DJICompletionCallback completionCallback;
    final SdkWiFiLink airLink;

    AirLinkCompletionNotifier(SdkWiFiLink airLink, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        this.airLink = airLink;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onSuccess() {
        // With a null callback the caller gets no notice of success or failure.
        if (this.completionCallback != null) {
            CallbackDispatcher.postCompletion(this.completionCallback, null);
        }

    }

    @Override
    public void onFails(DJIError djiError) {
        if (this.completionCallback != null) {
            CallbackDispatcher.postCompletion(this.completionCallback, djiError);
        }

    }
}

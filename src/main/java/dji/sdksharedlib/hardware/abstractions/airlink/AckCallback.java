/*
 * Adapts a DataCallback to a ResultCallback for requests whose reply carries nothing to return.
 * Failures are translated through DJIAirLinkError.getDJIError, and success is passed on as null. A
 * null callback makes both paths do nothing.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class AckCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    AckCallback(AirLinkAbstraction owner,
                        dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (callback != null) {
            callback.onFails(DJIAirLinkError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (callback != null) {
            // The reply object o is ignored, so callers only learn that the request succeeded.
            callback.onSuccess(null);
        }
    }
};

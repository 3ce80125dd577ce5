/*
 * Acknowledges a set request on behalf of a ResultCallback. Success is passed on with a null value
 * and failure with the error code translated by DJIAirLinkError.getDJIError. Nothing happens in
 * either case when the callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class SetAckCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    SetAckCallback(AirLinkAbstraction owner,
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
            callback.onSuccess(null);
        }
    }
};

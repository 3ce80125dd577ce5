/*
 * Relays the outcome of a request that returns no data. A failure becomes a translated air link
 * error, and success is reported to the caller with a null value. A null callback is allowed and
 * silences both outcomes.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class ConfirmCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    ConfirmCallback(AirLinkAbstraction owner, dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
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

/*
 * Bridges a command's acknowledgement to a ResultCallback. Success is reported with a null result,
 * and failure with the error code translated by DJIAirLinkError.getDJIError. Both paths are
 * skipped when no callback was given.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class CommandAckCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    CommandAckCallback(AirLinkAbstraction owner,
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
            // No payload is forwarded; o is dropped.
            callback.onSuccess(null);
        }
    }
};

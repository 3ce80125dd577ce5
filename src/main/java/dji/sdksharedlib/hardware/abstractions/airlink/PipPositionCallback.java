/*
 * Answers a picture-in-picture position read. On success the output location from the shared
 * DataDm368GetGParams instance is mapped through LBAirLinkPIPPosition.find, and on failure the
 * error code is translated into an air link error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.LBAirLinkPIPPosition;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataDm368GetGParams;

class PipPositionCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    PipPositionCallback(AirLinkAbstraction owner,
                                dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // callback is used without a null check in both methods, so it must be supplied.
        callback.onFails(DJIAirLinkError.getDJIError(errorCode));
    }

    @Override
    public void onSuccess(Object o) {
        callback.onSuccess(LBAirLinkPIPPosition.find(DataDm368GetGParams.getInstance().getOutputLocation()));
    }
}

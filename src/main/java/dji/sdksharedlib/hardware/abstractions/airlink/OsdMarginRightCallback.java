/*
 * Answers a read of the right OSD margin. On success the margin value from the shared
 * DataDm368GetGParams instance is handed to the caller unchanged, and on failure the error code is
 * translated into an air link error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataDm368GetGParams;

class OsdMarginRightCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    OsdMarginRightCallback(AirLinkAbstraction owner,
                                  dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        callback.onFails(DJIAirLinkError.getDJIError(errorCode));
    }

    @Override
    public void onSuccess(Object o) {
        // No mapping or scaling is applied, and o is ignored.
        callback.onSuccess(DataDm368GetGParams.getInstance().getOsdMarginRight());
    }
}

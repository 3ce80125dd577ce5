/*
 * Answers an HDMI output format read. On success the format value from the shared
 * DataDm368GetGParams instance is mapped through LBAirLinkSecondaryVideoFormat.find, and on
 * failure the error code is translated into an air link error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.LBAirLinkSecondaryVideoFormat;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataDm368GetGParams;

class HdmiFormatCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    HdmiFormatCallback(AirLinkAbstraction owner,
                                  dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // Both methods call callback directly, so it must not be null.
        callback.onFails(DJIAirLinkError.getDJIError(errorCode));
    }

    @Override
    public void onSuccess(Object o) {
        callback.onSuccess(LBAirLinkSecondaryVideoFormat.find(DataDm368GetGParams.getInstance().getHDMIFormat()));
    }
}

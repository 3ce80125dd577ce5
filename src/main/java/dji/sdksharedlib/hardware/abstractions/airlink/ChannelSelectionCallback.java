/*
 * Reports whether channel selection is automatic or manual. On success it reads the auto flag from
 * the shared DataOsdGetPushConfig instance, and on failure it translates the error code into an
 * air link error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.ChannelSelectionMode;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataOsdGetPushConfig;

class ChannelSelectionCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    ChannelSelectionCallback(AirLinkAbstraction owner,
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
        // A true flag maps to Auto and false maps to Manual; there is no third result.
        callback.onSuccess(DataOsdGetPushConfig.getInstance().getIsAuto() ?
                ChannelSelectionMode.Auto : ChannelSelectionMode.Manual);
    }
}

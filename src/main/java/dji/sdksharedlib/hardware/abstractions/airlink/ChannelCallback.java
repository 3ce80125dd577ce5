/*
 * Answers a channel read: on success the channel is taken from the shared DataOsdGetPushConfig
 * instance and handed to the caller, and on failure the error code is translated into an air link
 * error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataOsdGetPushConfig;

class ChannelCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    ChannelCallback(AirLinkAbstraction owner,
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
        // The argument o is not read; the value comes from the shared instance at the moment this
        // runs.
        callback.onSuccess(DataOsdGetPushConfig.getInstance().getChannel());
    }
}

/*
 * Turns a remote controller parameter reply into a FrequencyBandChannelRange. The
 * DataRemoteControllerGetParam object and the expected ParamType are fixed at construction. On
 * success the object's current type is checked against the expected one before its channel range
 * is read.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.FrequencyBandChannelRange;
import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRemoteControllerGetParam;

class ChannelRangeCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final DataRemoteControllerGetParam param;
    final DataRemoteControllerGetParam.ParamType type;
    final AirLinkAbstraction owner;

    ChannelRangeCallback(AirLinkAbstraction owner,
                                 DataRemoteControllerGetParam param, DataRemoteControllerGetParam.ParamType type,
                                 dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.param = param;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // The raw ErrorCode is passed to CallbackUtils without translation.
        CallbackUtils.onFailure(callback, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        // A type mismatch is reported as COMMON_EXECUTION_FAILED and stops here, so no range is
        // read from a param that holds a different kind of answer.
        if (param.getParamType() != type) {
            CallbackUtils.onFailure(
                    callback,
                    DJIAirLinkError.COMMON_EXECUTION_FAILED
            );
            return;
        }

        // Both bounds are raised by one, so a reported range of [0, 7] becomes 1 to 8. Indexes 0
        // and 1 are read, so the array needs at least two entries.
        FrequencyBandChannelRange range = new FrequencyBandChannelRange(param.getChannelRange()[0] + 1,
                param.getChannelRange()[1] + 1);
        CallbackUtils.onSuccess(callback, range);
    }
};

/*
 * Answers a data rate read by mapping the MCS value held in the shared DataOsdGetPushConfig
 * instance to an LBAirLinkDataRate through its find method. Failure is translated into an air link
 * error, and either path does nothing when the callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.LBAirLinkDataRate;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataOsdGetPushConfig;

class DataRateCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    DataRateCallback(AirLinkAbstraction owner,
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
            // o is ignored; the MCS value is read when this runs.
            callback.onSuccess(LBAirLinkDataRate.find(DataOsdGetPushConfig.getInstance().getMcs()));
        }
    }
};

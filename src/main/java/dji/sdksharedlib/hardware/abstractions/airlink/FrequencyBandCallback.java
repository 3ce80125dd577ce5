/*
 * Reports the working frequency band. On success the working frequency from the shared
 * DataOsdGetPushConfig instance is mapped through LBAirLinkFrequencyBand.find, and on failure the
 * error code is translated into an air link error.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.LBAirLinkFrequencyBand;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataOsdGetPushConfig;

class FrequencyBandCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    FrequencyBandCallback(AirLinkAbstraction owner,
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
        // The lookup runs even when callback is null, because only the delivery below is guarded;
        // a null callback still reads the shared instance.
        LBAirLinkFrequencyBand frequencyBand = LBAirLinkFrequencyBand.find(
                DataOsdGetPushConfig.getInstance().getWorkingFreq());
        if (callback != null) {
            callback.onSuccess(frequencyBand);
        }
    }
};

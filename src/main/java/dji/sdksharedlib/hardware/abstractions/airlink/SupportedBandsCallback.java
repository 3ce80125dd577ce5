/*
 * Builds the list of frequency bands the remote controller reports as supported. The
 * DataRemoteControllerGetParam object is fixed at construction. On success its type must be
 * SUPPORTED_FREQUENCY_BAND before its three support flags are read, and the bands found are handed
 * to the caller as an array.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.LBAirLinkFrequencyBand;
import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRemoteControllerGetParam;

import java.util.ArrayList;
import java.util.List;

class SupportedBandsCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final DataRemoteControllerGetParam param;
    final AirLinkAbstraction owner;

    SupportedBandsCallback(AirLinkAbstraction owner,
                                   DataRemoteControllerGetParam param,
                                   dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // The ErrorCode goes to CallbackUtils as is, without translation.
        CallbackUtils.onFailure(callback, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        // Any other type means the param does not hold band flags, so COMMON_EXECUTION_FAILED is
        // reported and nothing is read.
        if (param.getParamType() != DataRemoteControllerGetParam.ParamType.SUPPORTED_FREQUENCY_BAND) {
            CallbackUtils.onFailure(
                    callback,
                    DJIAirLinkError.COMMON_EXECUTION_FAILED
            );
            return;
        }

        // Bands are added in the fixed order 2.4, 5.7, 5.8 GHz, so with 2.4 and 5.8 supported the
        // result holds those two in that order. With no flags set the call still succeeds, with an
        // empty array.
        List<LBAirLinkFrequencyBand> supportedBands = new ArrayList<>(3);
        if (param.is2point4GSupported()) {
            supportedBands.add(LBAirLinkFrequencyBand.FrequencyBand2Dot4G);
        }
        if (param.is5point7GSupported()) {
            supportedBands.add(LBAirLinkFrequencyBand.FrequencyBand5Dot7G);
        }
        if (param.is5point8GSupported()) {
            supportedBands.add(LBAirLinkFrequencyBand.FrequencyBand5Dot8G);
        }

        LBAirLinkFrequencyBand[] supportedBandArray =
                supportedBands.toArray(new LBAirLinkFrequencyBand[supportedBands.size()]);

        CallbackUtils.onSuccess(callback, supportedBandArray);
    }
}

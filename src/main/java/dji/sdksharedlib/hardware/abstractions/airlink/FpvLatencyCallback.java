/*
 * Reports the FPV video quality and latency setting. On success it maps the transmission mode held
 * in the shared DataDm385GetParams instance through LBAirLinkFPVVideoQualityLatency.find, and on
 * failure it translates the error code. Both paths do nothing when the callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.airlink.LBAirLinkFPVVideoQualityLatency;
import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataDm385GetParams;

class FpvLatencyCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final AirLinkAbstraction owner;

    FpvLatencyCallback(AirLinkAbstraction owner,
                               dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(final ErrorCode errorCode) {
        if (callback != null) {
            callback.onFails(DJIAirLinkError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(final Object o) {
        if (callback != null) {
            // The reply argument is not used; the mode is read from the shared instance when this
            // runs.
            callback.onSuccess(LBAirLinkFPVVideoQualityLatency.find(DataDm385GetParams.getInstance().getTransmissionMode()));
        }
    }
};

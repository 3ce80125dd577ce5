/*
 * Adapts a midware DataCallback to a Callback2. Success is reported with a null value, and a
 * failure forwards the raw ErrorCode without conversion to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ReportingAckCallback implements DataCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    ReportingAckCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The response object o is dropped, so only the fact that the request succeeded reaches
        // the caller.
        CallbackUtils.onSuccess(this.callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(this.callback, errorCode);
    }
}

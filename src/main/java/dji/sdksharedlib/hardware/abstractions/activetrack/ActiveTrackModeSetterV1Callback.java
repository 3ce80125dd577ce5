/*
 * Relays the outcome of the mode request sent by ActiveTrackModeSetterV1 to the caller's
 * Callback2. Success is reported as null, and the midware ErrorCode is passed through without
 * converting it to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ActiveTrackModeSetterV1Callback implements DataCallback {
    final ActiveTrackModeSetterV1 owner;
    final HardwareAbstraction.Callback2 callback;

    ActiveTrackModeSetterV1Callback(ActiveTrackModeSetterV1 owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // Whatever the request returns is discarded.
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }
}

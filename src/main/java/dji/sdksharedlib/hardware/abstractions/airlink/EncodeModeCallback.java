/*
 * Completes an encode mode change. The requested mode is kept at construction and written into the
 * owner's settings only after the device acknowledges, so a failed request leaves the settings
 * untouched.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.LBAirLinkEncodeMode;
import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class EncodeModeCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final LBAirLinkEncodeMode mode;
    final AirLinkAbstraction owner;

    EncodeModeCallback(final AirLinkAbstraction owner,
                                final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback, LBAirLinkEncodeMode mode) {
        this.owner = owner;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onFailure(final ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, DJIAirLinkError.getDJIError(errorCode));
    }

    @Override
    public void onSuccess(final Object o) {
        // The caller is told of success before the settings are updated, so work done inside the
        // caller's onSuccess runs before the new mode is stored.
        CallbackUtils.onSuccess(callback, null);
        owner.settings.updateEncodeMode(mode);
    }
}

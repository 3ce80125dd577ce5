/*
 * Completes a change of a float setting. The requested value is kept at construction and, once the
 * device acknowledges, stored in the owner's settings; on failure only the translated error is
 * reported.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class FloatSettingCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final float value;
    final AirLinkAbstraction owner;

    FloatSettingCallback(final AirLinkAbstraction owner,
                               final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback, float value) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onFailure(final ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, DJIAirLinkError.getDJIError(errorCode));
    }

    @Override
    public void onSuccess(final Object o) {
        // The caller is notified first, then the settings are updated. The int cast truncates
        // toward zero, so 2.5 becomes 25 and 0.37 becomes 3.
        CallbackUtils.onSuccess(callback, null);
        // Cache the accepted value scaled by ten as an int
        owner.settings.updateFloatSetting((int)(value * 10));
    }
}

/*
 * Completes a percentage setting change. The requested percent is kept at construction; after the
 * device acknowledges, the caller is notified and the owner's settings receive the value divided
 * by ten. A failure only reports the translated error and leaves the settings as they were.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.error.DJIAirLinkError;
import dji.log.DJILog;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class PercentSetCallback implements DataCallback {

    final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback;
    final int percent;
    final AirLinkAbstraction owner;

    PercentSetCallback(final AirLinkAbstraction owner,
                                final dji.sdksharedlib.hardware.abstractions.callback.ResultCallback callback, int percent) {
        this.owner = owner;
        this.callback = callback;
        this.percent = percent;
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
            callback.onSuccess(null);
        }
        // Integer division drops the remainder, so 75 gives 7 and 9 gives 0. The log and the
        // update run even when callback is null.
        DJILog.d("DJISDKCacheLightBridge2AirLinkAbstraction", "percent / 10 :" + percent / 10);
        // Cache the accepted percentage in steps of ten
        owner.settings.updatePercentSetting(percent / 10);
    }
};

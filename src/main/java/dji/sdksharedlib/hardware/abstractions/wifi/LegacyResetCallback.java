/*
 * Completes a legacy wifi reset by reporting a null success result or a converted DJIError to the
 * caller.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LegacyResetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final LegacyWifiLink wifiLink;

    LegacyResetCallback(LegacyWifiLink wifiLink, HardwareAbstraction.Callback2 callback) {
        this.wifiLink = wifiLink;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // LegacyWifiLink.reset passes its callback through unchecked, so a null callback must be
        // tolerated here, and the outcome is then dropped.
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJIError.getDJIError(error));
        }
    }
}

/*
 * Completes a legacy password write by reporting either success with a null result or failure as a
 * converted DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LegacyPasswordSetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final LegacyWifiLink wifiLink;

    LegacyPasswordSetCallback(LegacyWifiLink wifiLink, HardwareAbstraction.Callback2 callback) {
        this.wifiLink = wifiLink;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The callback may be null, because LegacyWifiLink.setPassword starts the request without
        // checking it, so both paths test for null first.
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

/*
 * Completes a legacy SSID read by returning the SSID stored in the shared DataWifiGetSSID
 * singleton, or a converted DJIError on failure.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetSSID;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LegacySsidGetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final LegacyWifiLink wifiLink;

    LegacySsidGetCallback(LegacyWifiLink wifiLink, HardwareAbstraction.Callback2 callback) {
        this.wifiLink = wifiLink;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // No null check is needed, because LegacyWifiLink.getSsid only starts the request when its
        // callback is non-null.
        this.callback.onSuccess(DataWifiGetSSID.getInstance().getSSID());
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

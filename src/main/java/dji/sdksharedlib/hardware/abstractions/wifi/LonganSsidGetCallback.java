/*
 * Completes a Longan SSID read by returning the SSID held in the DataWifiGetSSID instance it was
 * built with, or a converted DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetSSID;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LonganSsidGetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final DataWifiGetSSID ssidData;
    final LonganWifiLink wifiLink;

    LonganSsidGetCallback(LonganWifiLink wifiLink, HardwareAbstraction.Callback2 callback, DataWifiGetSSID ssidData) {
        this.wifiLink = wifiLink;
        this.callback = callback;
        this.ssidData = ssidData;
    }

    @Override
    public void onSuccess(Object result) {
        // The ssidData object is the one LonganWifiLink.getSsid started, so its SSID already holds
        // the reply when this runs.
        this.callback.onSuccess(this.ssidData.getSSID());
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

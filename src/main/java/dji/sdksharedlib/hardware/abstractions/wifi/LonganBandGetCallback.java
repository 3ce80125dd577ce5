/*
 * Completes a band query on the Longan path by mapping the result of the DataWifiGetWifiFrequency
 * object it was started with to a WiFiFrequencyBand, or by returning a converted DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.WiFiFrequencyBand;
import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetWifiFrequency;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LonganBandGetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final DataWifiGetWifiFrequency frequencyData;
    final LonganWifiLink wifiLink;

    LonganBandGetCallback(LonganWifiLink wifiLink, HardwareAbstraction.Callback2 callback,
            DataWifiGetWifiFrequency frequencyData) {
        this.wifiLink = wifiLink;
        this.callback = callback;
        this.frequencyData = frequencyData;
    }

    @Override
    public void onSuccess(Object result) {
        // This reads getResult on the stored frequencyData, the per-request instance created by
        // LonganWifiLink.getFrequencyBand, so no shared singleton is involved.
        this.callback.onSuccess(WiFiFrequencyBand.find(this.frequencyData.getResult()));
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

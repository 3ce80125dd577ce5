/*
 * Answers a frequency-mode query by converting the mode value from the DataWifiGetWifiFreqMode
 * object it was built with into a WiFiFrequencyBand; failures pass on as a converted DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.WiFiFrequencyBand;
import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetWifiFreqMode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FreqModeCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final DataWifiGetWifiFreqMode freqMode;
    final WifiController controller;

    FreqModeCallback(WifiController controller, HardwareAbstraction.Callback2 callback,
            DataWifiGetWifiFreqMode freqMode) {
        this.controller = controller;
        this.callback = callback;
        this.freqMode = freqMode;
    }

    @Override
    public void onSuccess(Object result) {
        // The mode is read from the stored freqMode object, not from the result argument.
        this.callback.onSuccess(WiFiFrequencyBand.find(this.freqMode.getFreqMode()));
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

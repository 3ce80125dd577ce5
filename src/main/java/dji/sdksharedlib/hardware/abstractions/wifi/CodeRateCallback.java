/*
 * Answers a code-rate query by mapping the numeric rate in the data object it was started with to
 * a WifiAirLinkDataRate, or by passing a converted DJIError to the caller on failure.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.WifiAirLinkDataRate;
import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetWifiCurCodeRate;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class CodeRateCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final DataWifiGetWifiCurCodeRate codeRateData;
    final WifiController controller;

    CodeRateCallback(WifiController controller, HardwareAbstraction.Callback2 callback,
            DataWifiGetWifiCurCodeRate codeRateData) {
        this.controller = controller;
        this.callback = callback;
        this.codeRateData = codeRateData;
    }

    @Override
    public void onSuccess(Object result) {
        // The rate comes from the stored codeRateData, not from the result argument, so the
        // constructor must receive the same object whose start() invoked this callback.
        this.callback.onSuccess(WifiAirLinkDataRate.find(this.codeRateData.getCurCodeRate()));
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

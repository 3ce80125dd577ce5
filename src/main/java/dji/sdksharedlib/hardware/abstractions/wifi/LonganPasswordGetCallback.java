/*
 * Completes a Longan password read by returning the password from the DataWifiGetPassword instance
 * passed in at construction, or a converted DJIError on failure.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetPassword;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LonganPasswordGetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final DataWifiGetPassword passwordData;
    final LonganWifiLink wifiLink;

    LonganPasswordGetCallback(LonganWifiLink wifiLink, HardwareAbstraction.Callback2 callback,
            DataWifiGetPassword passwordData) {
        this.wifiLink = wifiLink;
        this.callback = callback;
        this.passwordData = passwordData;
    }

    @Override
    public void onSuccess(Object result) {
        // The caller's callback is never null here, because LonganWifiLink.getPassword only
        // creates this callback when it has one.
        this.callback.onSuccess(this.passwordData.getPassword());
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

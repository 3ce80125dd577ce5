/*
 * Completes a legacy password read: on success the caller gets the password held by the shared
 * DataWifiGetPassword singleton, and on failure a converted DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetPassword;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class LegacyPasswordGetCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final LegacyWifiLink wifiLink;

    LegacyPasswordGetCallback(LegacyWifiLink wifiLink, HardwareAbstraction.Callback2 callback) {
        this.wifiLink = wifiLink;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // No null check is made here, because LegacyWifiLink.getPassword only starts this request
        // when its callback is non-null.
        this.callback.onSuccess(DataWifiGetPassword.getInstance().getPassword());
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIError.getDJIError(error));
    }
}

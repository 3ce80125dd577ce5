/*
 * Relays the outcome of a controller command that returns no value: success is reported with a
 * null result, and failure as a DJIAirLinkError converted from the ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIAirLinkError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VoidResultCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final WifiController controller;

    VoidResultCallback(WifiController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Both methods tolerate a null callback, in which case the outcome is dropped.
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJIAirLinkError.getDJIError(error));
        }
    }
}

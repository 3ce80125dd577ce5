/*
 * Bridges a DJIDataCallback reply to the caller's SetterCallback. The setter that sends the
 * command sees only success with null or a converted camera error.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callback.DJIDataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ThermalBrightnessCallback implements DJIDataCallback {
    final HardwareAbstraction.SetterCallback callback;
    final ZenmuseCameraBase camera;

    ThermalBrightnessCallback(ZenmuseCameraBase camera, HardwareAbstraction.SetterCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    /**
     * getDJIError maps the midware ErrorCode to the camera error type; nothing is reported when
     * the callback is null.
     */
    @Override
    public void onFailure(ErrorCode ec) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(ec));
        }
    }
}

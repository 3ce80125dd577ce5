/*
 * Forwards a midware command outcome to a SetterCallback, with null on success and the converted
 * DJICameraError on failure.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callback.DJIDataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ThermalPaletteCallback implements DJIDataCallback {
    final HardwareAbstraction.SetterCallback callback;
    final ZenmuseCameraBase camera;

    ThermalPaletteCallback(ZenmuseCameraBase camera, HardwareAbstraction.SetterCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    /**
     * Both handlers use the callback without a null check, so callers must supply one or a
     * NullPointerException is thrown when the reply arrives.
     */
    @Override
    public void onSuccess(Object object) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onFailure(ErrorCode ec) {
        this.callback.onFails(DJICameraError.getDJIError(ec));
    }
}

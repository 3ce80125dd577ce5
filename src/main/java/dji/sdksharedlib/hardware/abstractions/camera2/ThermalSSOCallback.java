/*
 * Hands a midware command outcome to a SetterCallback through the CallbackUtils helpers. It passes
 * null as the success value and the raw ErrorCode on failure.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DJIDataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ThermalSSOCallback implements DJIDataCallback {
    final HardwareAbstraction.SetterCallback callback;
    final ZenmuseCameraBase camera;

    ThermalSSOCallback(ZenmuseCameraBase camera, HardwareAbstraction.SetterCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        CallbackUtils.onSuccess(this.callback, null);
    }

    /**
     * This class does no null check and no error conversion; both depend on what
     * CallbackUtils.onFailure does with the ErrorCode.
     */
    @Override
    public void onFailure(ErrorCode ec) {
        CallbackUtils.onFailure(this.callback, ec);
    }
}

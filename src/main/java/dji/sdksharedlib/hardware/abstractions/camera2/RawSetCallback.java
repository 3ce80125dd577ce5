/*
 * Relays the result of the SetRawParamsRequest built in CameraRawVideoSettings to the caller's
 * ResultCallback through CallbackUtils. Success reports null, and failure hands over the raw
 * ErrorCode without converting it here.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.util.CallbackUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class RawSetCallback implements Callback2 {
    final HardwareAbstraction.ResultCallback callback;
    final CameraRawVideoSettings owner;

    RawSetCallback(CameraRawVideoSettings owner, HardwareAbstraction.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object output) {
        CallbackUtils.onSuccess(this.callback, null);
    }

    @Override
    public void onFailure(ErrorCode error) {
        CallbackUtils.onFailure(this.callback, error);
    }
}

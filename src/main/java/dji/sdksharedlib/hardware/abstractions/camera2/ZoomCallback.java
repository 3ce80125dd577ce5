/*
 * Reports the outcome of the DataCameraZoom command sent by ZenmuseX5ZoomCamera.setZoom to the
 * caller's Callback2, turning an ErrorCode failure into a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ZoomCallback implements DataCallback {
    final ZenmuseX5ZoomCamera owner;
    final HardwareAbstraction.Callback2 callback;

    ZoomCallback(ZenmuseX5ZoomCamera owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // Both paths skip a null callback, so setZoom may be called without one.
        if (callback != null) {
            callback.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (callback != null) {
            // Success carries no value, and the zoom response is not passed on.
            callback.onSuccess(null);
        }
    }
}

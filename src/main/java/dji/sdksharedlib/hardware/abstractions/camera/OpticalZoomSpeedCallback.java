/*
 * Finishes setting the optical zoom speed. The controller's cached opticalZoomSpeed is updated
 * only after the camera acknowledges, so a failure leaves the previous value in place.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.CameraOpticalZoomData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class OpticalZoomSpeedCallback implements Callback2 {
    final CameraController controller;
    final DJICameraSettingsDef.OpticalZoomSpeed zoomSpeed;
    final HardwareAbstraction.Callback2 callback;

    OpticalZoomSpeedCallback(CameraController controller, DJICameraSettingsDef.OpticalZoomSpeed speed, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.zoomSpeed = speed;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Converts the requested speed through its value() into the matching
        // CameraOpticalZoomData.ZoomSpeed via find. This runs before the null check, so the cache
        // is updated even when no callback was given.
        this.controller.opticalZoomSpeed = CameraOpticalZoomData.ZoomSpeed.find(this.zoomSpeed.value());
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }
}

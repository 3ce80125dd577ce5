/*
 * Chains two camera requests for RawVideoController. Once the first resolution and frame-rate
 * request succeeds, the same rate is mapped to its SSD form and sent through applySsdSettings. The
 * caller's callback then gets only the result of that second request.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ResolutionCallback implements HardwareAbstraction.Callback2 {
    final RawVideoController owner;
    final CameraVideoResolutionAndFrameRate rate;
    final HardwareAbstraction.Callback2 callback;

    ResolutionCallback(RawVideoController owner,
                       CameraVideoResolutionAndFrameRate rate,
                       HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.rate = rate;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        // A null caller callback is allowed, and the failure is then dropped.
        if (callback != null) {
            callback.onFails(error);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The first step's result object is ignored, and only the stored rate drives the SSD
        // request.
        owner.applySsdSettings(owner.mapper.mapResolutionAndFrameRateToSSD(rate), callback);
    }
}

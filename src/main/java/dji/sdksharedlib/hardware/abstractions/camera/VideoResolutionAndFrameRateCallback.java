/*
 * Relays the reply to a video resolution and frame rate command without any payload. Success
 * passes null, and failure passes the ErrorCode mapped through DJICameraError.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VideoResolutionAndFrameRateCallback implements Callback2 {
    final CameraController controller;
    final HardwareAbstraction.Callback2 callback;

    VideoResolutionAndFrameRateCallback(CameraController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Null checks on both paths let a caller send the command without receiving a result.
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }
}

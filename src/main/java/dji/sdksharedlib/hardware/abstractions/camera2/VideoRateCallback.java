/*
 * This is the first of three linked callbacks that ZenmuseX3VideoCamera uses for every resolution
 * and frame rate pair other than 1080p at 120fps. After the base setting succeeds, this one calls
 * setHighFrameRateMode(false). VideoRateSwitchCallback then applies the same pair again, and
 * VideoRateRestoreCallback reports the outcome to the caller.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VideoRateCallback implements HardwareAbstraction.Callback2 {

    final ZenmuseX3VideoCamera camera;
    final CameraVideoResolutionAndFrameRate rate;
    final HardwareAbstraction.Callback2 callback;

    VideoRateCallback(ZenmuseX3VideoCamera camera, CameraVideoResolutionAndFrameRate rate, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.rate = rate;
        this.callback = callback;
    }

    /**
     * A failure here ends the chain, and the later steps never run.
     */
    @Override
    public void onFails(DJIError error) {
        if (this.callback != null) {
            this.callback.onFails(error);
        }
    }

    /**
     * The later callbacks read camera, rate and callback back from this object through their
     * parent fields.
     */
    @Override
    public void onSuccess(Object value) {
        this.camera.setHighFrameRateMode(false, new VideoRateSwitchCallback(this));
    }
}

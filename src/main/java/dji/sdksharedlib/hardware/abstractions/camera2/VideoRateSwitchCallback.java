/*
 * Second link of the video rate chain. Once setHighFrameRateMode(false) succeeds, it applies the
 * stored pair again through applyVideoResolutionAndFrameRate. That call bypasses the 1080p/120fps
 * check, so the chain does not start over.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VideoRateSwitchCallback implements HardwareAbstraction.Callback2 {

    final VideoRateCallback parent;

    VideoRateSwitchCallback(VideoRateCallback parent) {
        this.parent = parent;
    }

    /**
     * A failure to switch the mode goes straight to the caller.
     */
    @Override
    public void onFails(DJIError error) {
        if (this.parent.callback != null) {
            this.parent.callback.onFails(error);
        }
    }

    @Override
    public void onSuccess(Object value) {
        this.parent.camera.applyVideoResolutionAndFrameRate(this.parent.rate, new VideoRateRestoreCallback(this));
    }
}

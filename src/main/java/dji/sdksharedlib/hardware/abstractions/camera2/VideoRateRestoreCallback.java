/*
 * Last link of the video rate chain. It reaches the original caller through parent.parent, the
 * VideoRateCallback at the head, and forwards the outcome of the repeated setting.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VideoRateRestoreCallback implements HardwareAbstraction.Callback2 {

    final VideoRateSwitchCallback parent;

    VideoRateRestoreCallback(VideoRateSwitchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFails(DJIError error) {
        if (this.parent.parent.callback != null) {
            this.parent.parent.callback.onFails(error);
        }
    }

    /**
     * Any result value is replaced by null before it reaches the caller.
     */
    @Override
    public void onSuccess(Object value) {
        if (this.parent.parent.callback != null) {
            this.parent.parent.callback.onSuccess(null);
        }
    }
}

package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.error.DJIError;

/**
 * RAW video settings driven from the regular video setting: the SSD resolution and frame rate
 * that go with a video setting are applied as the SSD setting.
 */
public class RawVideoController extends CameraRawVideoSettings {
    @Override
    public void setVideoResolutionAndFrameRate(CameraVideoResolutionAndFrameRate rateAndRes, Callback2 callback) {
        super.setVideoResolutionAndFrameRate(rateAndRes, new ResolutionCallback(this, rateAndRes, callback));
    }

    /** The SSD follows the video setting while it records RAW; with RAW off the change is complete. */
    void applySsdSettings(CameraSSDRawVideoResolutionAndFrameRate ssdRate, final Callback2 callback) {
        if (!isRawRecordingEnabled()) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        setSsdRawVideoResolutionAndFrameRate(ssdRate, new ResultCallback() {
            public void onSuccess(Object value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            public void onFails(DJIError error) {
                if (callback != null) {
                    callback.onFails(error);
                }
            }
        });
    }
}

package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.error.DJIError;

/**
 * RAW video settings driven from the regular video setting: the SSD resolution and frame rate
 * that go with a video setting are applied as the SSD setting.
 */
public class RawVideoController extends CameraRawVideoSettings {
    void applySsdSettings(CameraSSDRawVideoResolutionAndFrameRate ssdRate, final Callback2 callback) {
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

/*
 * Checks whether the video standard cached in DataCameraGetPushShotParams equals the requested
 * one. It reports success with null on a match, and CAMERA_PARAMETERS_SET_FAILED otherwise.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class VideoStandardCheckTask implements Runnable {
    final CameraController camera;
    final DJICameraSettingsDef.CameraVideoStandard standard;
    final ResultCallback callback;

    VideoStandardCheckTask(CameraController camera, DJICameraSettingsDef.CameraVideoStandard standard, ResultCallback callback) {
        this.camera = camera;
        this.standard = standard;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int videoStandard = DataCameraGetPushShotParams.getInstance().getVideoStandard();
        // The enum's value() is compared with the raw cached int, so a standard whose value() is 1
        // succeeds only if getVideoStandard also returns 1; standard must be non-null.
        if (this.standard.value() == videoStandard) {
            if (this.callback != null) {
                this.callback.onSuccess(null);
            }
        } else if (this.callback != null) {
            this.callback.onFails(DJICameraError.CAMERA_PARAMETERS_SET_FAILED);
        }
    }
}

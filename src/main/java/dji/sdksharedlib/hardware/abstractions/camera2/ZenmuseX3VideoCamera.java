/*
 * Video-capable Zenmuse X3 controller. Besides its capability flags, it refuses work on camera
 * firmware versions below 4 and routes resolution and frame rate changes. A request for 1080p at
 * 120fps goes to setHighFrameRateMode(true). Any other pair is set through the base class and then
 * passed through VideoRateCallback, VideoRateSwitchCallback and VideoRateRestoreCallback, which
 * turn the high frame rate mode off and apply the pair once more before the caller hears back.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import android.os.Handler;
import android.os.Looper;

import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;
import dji.sdksharedlib.modules.CameraModule;

public class ZenmuseX3VideoCamera extends CameraController {
    private Handler handler = new Handler(Looper.getMainLooper());

    protected boolean supportsFrameRate() {
        return true;
    }

    protected boolean supportsResolution() {
        return true;
    }

    protected boolean supportsLiveView() {
        return true;
    }

    public ZenmuseX3VideoCamera() {
    }

    protected String getModelName() {
        return "Zenmuse X3";
    }

    /**
     * The version is read from the latest DataCameraGetPushStateInfo push. A version of 3 yields
     * COMMAND_NOT_SUPPORTED_BY_FIRMWARE, while 4 or higher defers to CameraController.
     */
    @Override
    public DJIError getFirmwareError() {
        boolean err = DataCameraGetPushStateInfo.getInstance().getVerstion() < 4;
        return err ? DJICameraError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE : super.getFirmwareError();
    }

    @Override
    protected boolean supportsVideoSetting() {
        return true;
    }

    /**
     * rateAndRes must not be null, because its resolution and frame rate are read before anything
     * is sent.
     */
    @ParamName(value = "VideoResolutionAndFrameRate")
    @Override
    public void setVideoResolutionAndFrameRate(CameraVideoResolutionAndFrameRate rateAndRes, HardwareAbstraction.Callback2 callback) {
        DJICameraSettingsDef.CameraVideoResolution resolution = rateAndRes.getResolution();
        DJICameraSettingsDef.CameraVideoFrameRate frameRate = rateAndRes.getFrameRate();
        // 1080p at 120fps is set through the high frame rate mode instead of the regular setting
        if (resolution == DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080 && frameRate == DJICameraSettingsDef.CameraVideoFrameRate.FrameRate_120FPS) {
            this.setHighFrameRateMode(true, callback);
        } else {
            // The caller's callback is wrapped so that it fires only after the whole chain ends.
            // For example, a 1080p at 60fps request is set, high frame rate mode is switched off,
            // and then 1080p at 60fps is set again.
            super.setVideoResolutionAndFrameRate(rateAndRes, new VideoRateCallback(this, rateAndRes, callback));
        }
    }

    @Override
    protected boolean supportsVideo() {
        return true;
    }

    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());
    }

    @Override
    protected boolean supportsCapture() {
        return true;
    }

    @Override
    protected boolean supportsVideoPlayback() {
        return true;
    }

    @Override
    protected boolean supportsExposureCompensation() {
        return true;
    }

    @Override
    protected boolean supportsZoom() {
        return true;
    }

    // Calls the base implementation, skipping the 1080p/120fps handling above
    void applyVideoResolutionAndFrameRate(CameraVideoResolutionAndFrameRate rateAndRes, HardwareAbstraction.Callback2 callback) {
        super.setVideoResolutionAndFrameRate(rateAndRes, callback);
    }
}

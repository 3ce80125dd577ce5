/*
 * Serves the shooting-settings push from one shared instance. ISO, white balance, exposure, photo
 * format and quality come from the simulated aircraft's fields, and most other settings come from
 * its named camera settings. Aperture, shutter value, interval parameters, photo type, encode type
 * and ratio are fixed, whereas the SDK class decodes them from the camera's pushed data.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's shooting settings push (ISO, white balance, exposure, photo format and quality, and the other settings the simulated camera keeps by name), from the simulated camera.

public class DataCameraGetPushShotParams extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetPushShotParams INSTANCE = new DataCameraGetPushShotParams();

    public static DataCameraGetPushShotParams getInstance() {
        return INSTANCE;
    }
    public ShotPhotoType.Value getPhotoType() {
        return ShotPhotoType.Value.NORMAL;
    }

    public int getImageFormat() {
        return sim().photoFormat;
    }

    /** The ISO the camera shoots at: 100 for auto. */
    public int getRelISO() {
        return sim().iso == 0 ? 100 : 50 << sim().iso;
    }

    public int getRelExposureCompensation() {
        return sim().exposureCompensation;
    }

    public int getRealApertureSize() {
        return 0;
    }

    public boolean isRelReciprocal() {
        return false;
    }

    public int getRelShutter() {
        return 0;
    }

    public int getRelShutterSpeedDecimal() {
        return 0;
    }

    /** The video resolution and frame rate by their codes (the order of CameraVideoResolution and CameraVideoFrameRate). */
    public int getVideoFormat() {
        return sim().cameraSetting("VideoResolution");
    }

    public int getVideoFps() {
        return sim().cameraSetting("VideoFrameRate");
    }

    public int getTimeParamsNum() {
        return 0;
    }

    public int getTimeParamsPeriod() {
        return 0;
    }

    public int getVideoStandard() {
        return sim().cameraSetting("VideoStandard");
    }

    public int getISO() {
        return sim().iso;
    }

    public int getWhiteBalance() {
        return sim().whiteBalance;
    }

    public int getColorTemp() {
        return sim().cameraSetting("ColorTemperature");
    }

    public int getMetering() {
        return sim().cameraSetting("MeteringMode");
    }

    public int getExposureCompensation() {
        return sim().exposureCompensation;
    }

    public int getAntiFlicker() {
        return sim().cameraSetting("AntiFlicker");
    }

    public int getSharpe() {
        return sim().cameraSetting("Sharpness");
    }

    public int getContrast() {
        return sim().cameraSetting("Contrast");
    }

    public int getSaturation() {
        return sim().cameraSetting("Saturation");
    }

    public int getHue() {
        return sim().cameraSetting("Hue");
    }

    /** The shutter speed by its code (the order of CameraShutterSpeed). */
    public int getShutter() {
        return sim().cameraSetting("ShutterSpeed");
    }

    /** The digital zoom in tenths above 1x. */
    public int getDigitalZoomScale() {
        return sim().cameraSetting("DigitalZoomScale");
    }

    public boolean isSlowMotion() {
        return sim().cameraSetting("VideoSlowMotionEnabled") == 1;
    }

    public int getOrientation() {
        return sim().cameraSetting("Orientation");
    }

    public int getImageQuality() {
        return sim().photoQuality;
    }

    public int getDigitalFilter() {
        return sim().cameraSetting("DigitalFilter");
    }

    public int getVideoStoreFormat() {
        return sim().cameraSetting("VideoFileFormat");
    }

    public dji.midware.data.model.P3.CameraExposure.ExposureMode getExposureMode() {
        return CameraExposure.ExposureMode.find(sim().exposureMode);
    }

    public enum PanoMode {
        ;
            public static PanoMode find(int value) {
            for (PanoMode v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

            public int value() {
            return ordinal();
        }
    }
    public boolean isAELock() {
        return sim().cameraSetting("AELock") == 1;
    }

    public dji.midware.data.model.P3.video.VideoEncodeType getPrimaryVideoEncodeType() {
        return dji.midware.data.model.P3.video.VideoEncodeType.values()[0];
    }

    public int getTimeParamsType() {
        return 0;
    }

    public DataCameraGetImageSize.RatioType getImageRatio() {
        return DataCameraGetImageSize.RatioType.values()[0];
    }
}

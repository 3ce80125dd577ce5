package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's shooting settings push (ISO, white balance, exposure, photo format and quality), from the simulated camera.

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

    public int getRelISO() {
        return sim().iso;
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

    public int getVideoFormat() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    public int getTimeParamsNum() {
        return 0;
    }

    public int getTimeParamsPeriod() {
        return 0;
    }

    public int getVideoStandard() {
        return 0;
    }

    public int getISO() {
        return sim().iso;
    }

    public int getWhiteBalance() {
        return sim().whiteBalance;
    }

    public int getMetering() {
        return 0;
    }

    public int getExposureCompensation() {
        return sim().exposureCompensation;
    }

    public int getAntiFlicker() {
        return 0;
    }

    public int getSharpe() {
        return 0;
    }

    public int getContrast() {
        return 0;
    }

    public int getImageQuality() {
        return sim().photoQuality;
    }

    public int getDigitalFilter() {
        return 0;
    }

    public int getVideoStoreFormat() {
        return 0;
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
        return false;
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

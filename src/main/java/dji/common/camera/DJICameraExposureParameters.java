/*
 * Write-only record of the exposure in use: each setter stores the enum it is given and no getter
 * is declared. Every field stays null until set, and the Unknown constants that CameraUtils
 * returns for values it cannot map are stored like any other.
 */
package dji.common.camera;

/**
 * Exposure the camera actually uses, as last pushed.
 */
public class DJICameraExposureParameters {
    private DJICameraSettingsDef.CameraISO ISO;
    private DJICameraSettingsDef.CameraExposureCompensation exposureCompensation;
    private DJICameraSettingsDef.CameraAperture aperture;
    private DJICameraSettingsDef.CameraShutterSpeed shutterSpeed;

    public void setISO(DJICameraSettingsDef.CameraISO ISO) {
        this.ISO = ISO;
    }

    public void setExposureCompensation(DJICameraSettingsDef.CameraExposureCompensation exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public void setAperture(DJICameraSettingsDef.CameraAperture aperture) {
        this.aperture = aperture;
    }

    public void setShutterSpeed(DJICameraSettingsDef.CameraShutterSpeed shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }
}

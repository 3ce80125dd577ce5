/*
 * Pairs a RAW video resolution with a frame rate. The getters return what the setters stored, both
 * are null until set, and nothing checks that the camera supports the pair.
 */
package dji.common.camera;

/**
 * Resolution and frame rate of the RAW video recorded on the SSD.
 */
public class CameraSSDRawVideoResolutionAndFrameRate {
    private DJICameraSettingsDef.CameraVideoResolution resolution;
    private DJICameraSettingsDef.CameraVideoFrameRate frameRate;

    public DJICameraSettingsDef.CameraVideoResolution getResolution() {
        return this.resolution;
    }

    public void setResolution(DJICameraSettingsDef.CameraVideoResolution resolution) {
        this.resolution = resolution;
    }

    public DJICameraSettingsDef.CameraVideoFrameRate getFrameRate() {
        return this.frameRate;
    }

    public void setFrameRate(DJICameraSettingsDef.CameraVideoFrameRate frameRate) {
        this.frameRate = frameRate;
    }
}

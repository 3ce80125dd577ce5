/*
 * Holds a white balance preset and a colour temperature that are set independently. The
 * temperature is kept even when the preset is not CustomColorTemperature, and it stays 0 until
 * set.
 */
package dji.common.camera;

/**
 * White balance, with the colour temperature used by the custom one.
 */
public class CameraWhiteBalanceAndColorTemperature {
    private DJICameraSettingsDef.CameraWhiteBalance whiteBalance;
    private int colorTemperature;

    public DJICameraSettingsDef.CameraWhiteBalance getWhiteBalance() {
        return this.whiteBalance;
    }

    public void setWhiteBalance(DJICameraSettingsDef.CameraWhiteBalance whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public int getColorTemperature() {
        return this.colorTemperature;
    }

    public void setColorTemperature(int colorTemperature) {
        this.colorTemperature = colorTemperature;
    }
}

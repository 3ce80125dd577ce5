/*
 * Serves the thermal camera push from one shared instance. Its settings come from the simulated
 * camera's named settings, but every temperature, area reading and thermometric value is a fixed
 * zero, whereas the SDK class reports measured values.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the thermal camera's push (its settings, from the simulated camera; its temperatures).

public class DataCameraGetPushTauParam extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetPushTauParam INSTANCE = new DataCameraGetPushTauParam();

    public static DataCameraGetPushTauParam getInstance() {
        return INSTANCE;
    }

    // the settings the thermal camera keeps, by their codes
    public int getLut() {
        return sim().cameraSetting("ThermalPalette");
    }

    public int getROIType() {
        return sim().cameraSetting("ThermalROI");
    }

    public int getIsothermUnit() {
        return sim().cameraSetting("ThermalIsothermUnit");
    }

    public int getIsothermUpper() {
        return sim().cameraSetting("ThermalIsothermUpperValue");
    }

    public int getIsothermMiddle() {
        return sim().cameraSetting("ThermalIsothermMiddleValue");
    }

    public int getIsothermLower() {
        return sim().cameraSetting("ThermalIsothermLowerValue");
    }

    public int getGainMode() {
        return sim().cameraSetting("ThermalGainMode");
    }

    public int getScene() {
        return sim().cameraSetting("ThermalScene");
    }

    public int getDigitalZoom() {
        return sim().cameraSetting("ThermalDigitalZoomScale");
    }

    public int getContrast() {
        return sim().cameraSetting("ThermalContrast");
    }

    public int getBrightness() {
        return sim().cameraSetting("ThermalBrightness");
    }

    public int getDDE() {
        return sim().cameraSetting("ThermalDDE");
    }

    public int getACE() {
        return sim().cameraSetting("ThermalACE");
    }

    public int getSSO() {
        return sim().cameraSetting("ThermalSSO");
    }

    public boolean isIsothermEnable() {
        return sim().cameraSetting("ThermalIsothermEnabled") == 1;
    }

    public boolean isTemperatureDataEnable() {
        return sim().cameraSetting("ThermalTemperatureDataEnabled") == 1;
    }

    public ThermometricTypeDef.ThermometricType getThermometricType() {
        return ThermometricTypeDef.ThermometricType.values()[0];
    }

    public int getThermometricTemp() {
        return 0;
    }

    public float getAreaThermometricAverage() {
        return 0;
    }

    public float getAreaThermometricMin() {
        return 0;
    }

    public int getAreaThermometricMinX() {
        return 0;
    }

    public int getAreaThermometricMinY() {
        return 0;
    }

    public float getAreaThermometricMax() {
        return 0;
    }

    public int getAreaThermometricMaxX() {
        return 0;
    }

    public int getAreaThermometricMaxY() {
        return 0;
    }

    public int getAtmosphereTemperature() {
        return 0;
    }

    public int getAtmosphereTransmission() {
        return 0;
    }

    public int getBackgroundTemperature() {
        return 0;
    }

    public int getTargetEmissivity() {
        return 0;
    }

    public int getWindowReflection() {
        return 0;
    }

    public int getWindowReflectedTemperature() {
        return 0;
    }

    public int getWindowTemperature() {
        return 0;
    }

    public int getWindowTransmission() {
        return 0;
    }

    public int getPhotoInterval() {
        return 0;
    }
}

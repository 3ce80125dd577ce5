package dji.midware.data.model.P3;

import java.util.HashMap;
import java.util.Map;

import dji.common.camera.DJICameraSettingsDef.CameraShutterSpeed;
import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets a camera setting by its name (photo file format, photo quality,
// file index mode, exposure compensation, ISO, and the settings of RANGES, which the camera keeps by name).
// A value out of the setting's range is refused; the shutter speed is set only in shutter priority or
// manual exposure.

public class DataCameraSetParam extends dji.midware.data.model.base.DataBase {
    /** The lowest and highest value of each setting the camera keeps by name. */
    private static final Map<String, int[]> RANGES = new HashMap<String, int[]>();

    private static void range(int min, int max, String... names) {
        for (String name : names) RANGES.put(name, new int[]{min, max});
    }

    static {
        range(0, 1, "AELock", "VideoStandard", "VideoFileFormat", "LensFocusMode", "Orientation", "LiveViewOutputEnabled",
                "TurnOffFanWhenPossible", "VideoSlowMotionEnabled", "ThermalIsothermEnabled", "ThermalIsothermUnit", "ThermalTemperatureDataEnabled");
        range(0, 2, "MeteringMode", "AntiFlicker", "Contrast", "Sharpness", "ThermalROI", "ThermalGainMode");
        range(0, 3, "DigitalFilter", "ThermalDigitalZoomScale");
        range(-3, 3, "Saturation", "Hue");
        // the shutter speeds of CameraShutterSpeed but Unknown; the digital zoom in tenths above 1x; 8 rows of 12 spot areas
        range(0, CameraShutterSpeed.Unknown.ordinal() - 1, "ShutterSpeed");
        range(0, 10, "DigitalZoomScale");
        range(0, 95, "SpotMeteringArea");
        range(0, 4, "ThermalPalette");
        range(0, 8, "ThermalScene");
        range(0, 100, "ThermalIsothermUpperValue", "ThermalIsothermMiddleValue", "ThermalIsothermLowerValue", "ThermalSSO");
        range(0, 255, "ThermalContrast");
        range(0, 16383, "ThermalBrightness");
        range(-20, 100, "ThermalDDE");
        range(-8, 8, "ThermalACE");
    }

    public DataCameraSetParam setKeyName(String p0) {
        keyName = p0;
        return this;
    }

    public DataCameraSetParam setValue(int p0) {
        value = p0;
        return this;
    }

    public DataCameraSetParam setKey(dji.midware.data.config.P3.CameraParam.Key p0) {
        return this;
    }

    private String keyName;
    private int value;

    @Override
    public ErrorCode apply(SimAircraft a) {
        int[] range = RANGES.get(keyName);
        if ("PhotoFileFormat".equals(keyName)) a.photoFormat = value;
        else if ("ExposureCompensation".equals(keyName)) a.exposureCompensation = value;
        else if ("PhotoQuality".equals(keyName)) a.photoQuality = value;
        else if ("FileIndexMode".equals(keyName)) a.fileIndexMode = value;
        else if ("ISO".equals(keyName) && value >= 0 && value <= 9) a.iso = value;
        else if (range == null || value < range[0] || value > range[1]) return ErrorCode.INVALID_PARAM;
        else if ("ShutterSpeed".equals(keyName) && a.exposureMode != 2 && a.exposureMode != 4) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        else a.cameraSettings.put(keyName, value);
        return null;
    }
}

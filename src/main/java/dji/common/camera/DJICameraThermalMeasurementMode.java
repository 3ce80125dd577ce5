package dji.common.camera;

/**
 * How the thermal camera measures temperature.
 */
public enum DJICameraThermalMeasurementMode {
    Disabled,
    SpotMetering,
    AreaMetering;
}

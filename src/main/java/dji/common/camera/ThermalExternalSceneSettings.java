/*
 * Holds eight short values describing the scene around the thermal camera, each stored exactly as
 * passed to the constructor.
 */
package dji.common.camera;

/**
 * External scene settings of the thermal camera: atmosphere, background, target and the window
 * in front of the lens.
 */
public class ThermalExternalSceneSettings {
    /**
     * No unit, scale or range check is applied here, so each value keeps whatever encoding the
     * caller used.
     */
    private short atmosphericTemperature;
    private short atmosphericTransmissionCoefficient;
    private short backgroundTemperature;
    private short sceneEmissivity;
    private short windowReflection;
    private short windowReflectedTemperature;
    private short windowTemperature;
    private short windowTransmissionCoefficient;

    /**
     * The parameter order matches the field order. All eight parameters are short, so two swapped
     * arguments still compile, and callers must keep to this order.
     */
    public ThermalExternalSceneSettings(short atmosphericTemperature, short atmosphericTransmissionCoefficient,
                                        short backgroundTemperature, short sceneEmissivity, short windowReflection,
                                        short windowReflectedTemperature, short windowTemperature,
                                        short windowTransmissionCoefficient) {
        this.atmosphericTemperature = atmosphericTemperature;
        this.atmosphericTransmissionCoefficient = atmosphericTransmissionCoefficient;
        this.backgroundTemperature = backgroundTemperature;
        this.sceneEmissivity = sceneEmissivity;
        this.windowReflection = windowReflection;
        this.windowReflectedTemperature = windowReflectedTemperature;
        this.windowTemperature = windowTemperature;
        this.windowTransmissionCoefficient = windowTransmissionCoefficient;
    }
}

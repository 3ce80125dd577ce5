package dji.common.camera;

/**
 * Temperatures measured over the metering area of the thermal camera: the average, and the
 * minimum and maximum with the points where they were found.
 */
public class ThermalAreaTemperatureAggregations {
    private float averageAreaTemperature;
    private float minAreaTemperature;
    private int minTemperaturePointX;
    private int minTemperaturePointY;
    private float maxAreaTemperature;
    private int maxTemperaturePointX;
    private int maxTemperaturePointY;

    public ThermalAreaTemperatureAggregations(float averageAreaTemperature, float minAreaTemperature,
                                              int minTemperaturePointX, int minTemperaturePointY,
                                              float maxAreaTemperature, int maxTemperaturePointX,
                                              int maxTemperaturePointY) {
        this.averageAreaTemperature = averageAreaTemperature;
        this.minAreaTemperature = minAreaTemperature;
        this.minTemperaturePointX = minTemperaturePointX;
        this.minTemperaturePointY = minTemperaturePointY;
        this.maxAreaTemperature = maxAreaTemperature;
        this.maxTemperaturePointX = maxTemperaturePointX;
        this.maxTemperaturePointY = maxTemperaturePointY;
    }
}

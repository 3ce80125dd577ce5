/*
 * When run, passes one set of thermal area temperature aggregations to the camera's
 * thermalAggregationsCallback, so the delivery can be posted to whichever thread runs it.
 */
package dji.sdk.camera;

import dji.common.camera.ThermalAreaTemperatureAggregations;

class AreaTemperatureAggregationsRunnable implements Runnable {
    final CacheBackedCamera camera;
    final ThermalAreaTemperatureAggregations aggregations;

    AreaTemperatureAggregationsRunnable(CacheBackedCamera cam, ThermalAreaTemperatureAggregations aggregations) {
        this.camera = cam;
        this.aggregations = aggregations;
    }

    @Override
    public void run() {
        this.camera.thermalAggregationsCallback.onResult(this.aggregations);
    }
}

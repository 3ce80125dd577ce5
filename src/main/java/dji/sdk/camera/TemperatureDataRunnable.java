/*
 * Delivers the camera's spotTemperature, read when run rather than when built, to its
 * thermalTemperatureCallback.
 */
package dji.sdk.camera;

class TemperatureDataRunnable implements Runnable {
    final CacheBackedCamera camera;

    TemperatureDataRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        this.camera.thermalTemperatureCallback.onResult(this.camera.spotTemperature);
    }
}

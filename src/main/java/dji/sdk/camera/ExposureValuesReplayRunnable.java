/*
 * Runnable that passes the camera's exposureParameters to its exposureValuesCallback, reading both
 * fields when it runs rather than when it is built.
 */
package dji.sdk.camera;

class ExposureValuesReplayRunnable implements Runnable {
    final CacheBackedCamera camera;

    ExposureValuesReplayRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        this.camera.exposureValuesCallback.onResult(this.camera.exposureParameters);
    }
}

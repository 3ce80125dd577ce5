package dji.sdk.camera;

class PendingResultRunnable implements Runnable {
    final CacheBackedCamera camera;

    PendingResultRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        // Reads the camera's exposure values when this runs, not when it is created.
        this.camera.exposureValuesCallback.onResult(this.camera.exposureParameters);
    }
}

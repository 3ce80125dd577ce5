package dji.sdk.camera;

class ResultRunnable implements Runnable {
    final CacheBackedCamera camera;

    ResultRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        // Reads the camera's exposure values when this runs, not when it is created.
        this.camera.exposureValuesCallback.onResult(this.camera.exposureParameters);
    }
}

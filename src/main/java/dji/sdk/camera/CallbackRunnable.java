package dji.sdk.camera;

class CallbackRunnable implements Runnable {
    final CacheBackedCamera camera;

    CallbackRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        // Reads the SD card state when this runs, so the latest value is delivered.
        this.camera.sdCardStateCallback.onResult(this.camera.sdCardState);
    }
}

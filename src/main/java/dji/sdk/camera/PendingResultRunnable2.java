package dji.sdk.camera;

/**
 * Delivers systemState as read when run, not when constructed.
 */
class PendingResultRunnable2 implements Runnable {
    final CacheBackedCamera camera;

    PendingResultRunnable2(CacheBackedCamera cacheBackedCamera) {
        this.camera = cacheBackedCamera;
    }

    @Override
    public void run() {
        this.camera.systemStateCallback.onResult(this.camera.systemState);
    }
}

/*
 * Delivers the camera's system state to its system-state callback, reading both fields when run
 * rather than when built.
 */
package dji.sdk.camera;

class SystemStateUpdateRunnable implements Runnable {
    final CacheBackedCamera camera;

    SystemStateUpdateRunnable(CacheBackedCamera cacheBackedCamera) {
        this.camera = cacheBackedCamera;
    }

    @Override
    public void run() {
        this.camera.systemStateCallback.onResult(this.camera.systemState);
    }
}

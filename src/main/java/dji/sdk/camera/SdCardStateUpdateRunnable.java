/*
 * Runnable that passes the camera's sdCardState to its sdCardStateCallback, reading both fields
 * when it runs.
 */
package dji.sdk.camera;

class SdCardStateUpdateRunnable implements Runnable {
    final CacheBackedCamera camera;

    SdCardStateUpdateRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        this.camera.sdCardStateCallback.onResult(this.camera.sdCardState);
    }
}

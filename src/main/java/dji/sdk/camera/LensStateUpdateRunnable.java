/*
 * When run, reads the camera's lens state and its callback, then delivers the state.
 */
package dji.sdk.camera;

class LensStateUpdateRunnable implements Runnable {
    final CacheBackedCamera camera;

    LensStateUpdateRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        this.camera.lensStateCallback.onResult(this.camera.lensState);
    }
}

/*
 * When run, reads the camera's SSD state and its callback, then delivers the state.
 */
package dji.sdk.camera;

class SSDStateUpdateRunnable implements Runnable {
    final CacheBackedCamera camera;

    SSDStateUpdateRunnable(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void run() {
        this.camera.ssdStateCallback.onResult(this.camera.ssdState);
    }
}

/*
 * Runnable that builds a fresh DataCameraShoot request in "Photo" mode with a fixed range of 0 and
 * 1, then starts it with PhotoShootCallback relaying the reply to callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.midware.data.model.P3.DataCameraShoot;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class PhotoShootTask implements Runnable {
    final CameraController camera;
    final int[] indexes;
    final ResultCallback callback;

    PhotoShootTask(CameraController camera, int[] indexes, ResultCallback callback) {
        this.camera = camera;
        this.indexes = indexes;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        DataCameraShoot dataShoot = new DataCameraShoot();
        dataShoot.setMode("Photo");
        // Only indexes[0] is read, so the array needs at least one element.
        dataShoot.setIndex(this.indexes[0]);
        dataShoot.setRange(0, 1);
        dataShoot.start(new PhotoShootCallback(this));
    }
}

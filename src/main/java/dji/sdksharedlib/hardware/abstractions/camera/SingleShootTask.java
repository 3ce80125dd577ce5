/*
 * Runnable that configures the shared DataCameraPhotoShoot instance for a Single shot and starts
 * it, with SingleShootCallback handling the reply.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.midware.data.model.P3.DataCameraPhotoShoot;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class SingleShootTask implements Runnable {
    final CameraController camera;
    final int[] indexes;
    final ResultCallback callback;
    final Runnable postAction;

    SingleShootTask(CameraController camera, int[] indexes, ResultCallback callback, Runnable postAction) {
        this.camera = camera;
        this.indexes = indexes;
        this.callback = callback;
        this.postAction = postAction;
    }

    @Override // java.lang.Runnable
    public void run() {
        // indexes[0] goes to setNum and indexes[1] to setPeriod, so the array needs two elements;
        // for example, {1, 2} sends num 1 and period 2.
        DataCameraPhotoShoot.getInstance().setNum(this.indexes[0]).setPeriod(this.indexes[1]).setType(DataCameraPhotoShoot.PhotoShootType.Single).start(new SingleShootCallback(this));
    }
}

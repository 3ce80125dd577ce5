/*
 * Runnable that configures the shared DataCameraPhotoShoot instance for a Timelapse shot and
 * starts it, with TimelapseShootCallback handling the reply.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.midware.data.model.P3.DataCameraPhotoShoot;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class TimelapseShootTask implements Runnable {
    final CameraController camera;
    final int[] indexes;
    final ResultCallback callback;
    final Runnable postAction;

    TimelapseShootTask(CameraController camera, int[] indexes, ResultCallback callback, Runnable postAction) {
        this.camera = camera;
        this.indexes = indexes;
        this.callback = callback;
        this.postAction = postAction;
    }

    @Override // java.lang.Runnable
    public void run() {
        // indexes[0] feeds setNum and indexes[1] feeds setPeriod, so two elements are required;
        // for example, {30, 5} sends num 30 and period 5.
        DataCameraPhotoShoot.getInstance().setNum(this.indexes[0]).setPeriod(this.indexes[1]).setType(DataCameraPhotoShoot.PhotoShootType.Timelapse).start(new TimelapseShootCallback(this));
    }
}

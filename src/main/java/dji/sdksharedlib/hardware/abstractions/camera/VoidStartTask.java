/*
 * Runnable that creates a new DataCameraStartTask with the fixed parameters 2, 0, 0 and starts it,
 * leaving VoidStartTaskCallback to report the outcome to callback.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.midware.data.model.P3.DataCameraStartTask;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class VoidStartTask implements Runnable {
    final CameraController camera;
    final ResultCallback callback;

    VoidStartTask(CameraController camera, ResultCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        DataCameraStartTask task = new DataCameraStartTask();
        // The parameters are constants; none come from the caller.
        task.setParams(2, 0, 0);
        task.start(new VoidStartTaskCallback(this));
    }
}

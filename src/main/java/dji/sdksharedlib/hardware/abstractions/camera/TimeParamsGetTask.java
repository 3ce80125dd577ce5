/*
 * Reads the time parameters cached in the shared DataCameraGetPushShotParams instance, writes them
 * into the caller's indexes array and posts postAction. If the cache has not been filled, it
 * reports CAMERA_PARAMETERS_GET_FAILED instead.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class TimeParamsGetTask implements Runnable {
    final CameraController camera;
    final ResultCallback callback;
    /**
     * Output array shared with the creator; run writes slots 0 and 1, so it needs at least two
     * elements.
     */
    final int[] indexes;
    final Runnable postAction;

    TimeParamsGetTask(CameraController camera, ResultCallback callback, int[] indexes, Runnable postAction) {
        this.camera = camera;
        this.callback = callback;
        this.indexes = indexes;
        this.postAction = postAction;
    }

    @Override // java.lang.Runnable
    public void run() {
        DataCameraGetPushShotParams instance = DataCameraGetPushShotParams.getInstance();
        if (instance.isGetted()) {
            if (this.callback != null) {
                // For example, a cached num of 10 and period of 3 leave indexes as {10, 3} before
                // postAction is queued; no writes happen when callback is null.
                this.indexes[0] = instance.getTimeParamsNum();
                this.indexes[1] = instance.getTimeParamsPeriod();
                this.camera.handler.post(this.postAction);
            }
        } else if (this.callback != null) {
            this.callback.onFails(DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        }
    }
}

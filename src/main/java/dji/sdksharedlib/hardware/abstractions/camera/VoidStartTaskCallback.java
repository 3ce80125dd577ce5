/*
 * Reports the result of a VoidStartTask request to that task's callback: failure as a mapped
 * DJICameraError, success as null.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class VoidStartTaskCallback implements Callback2 {
    final VoidStartTask task;

    VoidStartTaskCallback(VoidStartTask task) {
        this.task = task;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        // Neither path checks for null, so the task's callback must be set.
        this.task.callback.onFails(DJICameraError.getDJIError(error));
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        this.task.callback.onSuccess(null);
    }
}

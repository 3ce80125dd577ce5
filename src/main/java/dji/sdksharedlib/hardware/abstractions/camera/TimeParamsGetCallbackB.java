/*
 * Handles the reply for a TimeParamsGetTaskB. Failure is mapped to a DJICameraError for the task's
 * callback, and success queues the task's postAction on the controller's handler.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class TimeParamsGetCallbackB implements Callback2 {
    final TimeParamsGetTaskB parent;

    TimeParamsGetCallbackB(TimeParamsGetTaskB parent) {
        this.parent = parent;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        if (this.parent.callback != null) {
            this.parent.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        if (this.parent.callback != null) {
            // The post is skipped when the task's callback is null, so the follow-up runs only
            // when someone will receive a result.
            this.parent.camera.handler.post(this.parent.postAction);
        }
    }
}

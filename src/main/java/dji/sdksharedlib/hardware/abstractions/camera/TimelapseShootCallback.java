/*
 * Handles the reply to a timelapse request from TimelapseShootTask. Failure reaches the task's
 * callback as a mapped DJICameraError, and success posts the task's postAction to the controller's
 * handler rather than reporting a value.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class TimelapseShootCallback implements Callback2 {
    final TimelapseShootTask parent;

    TimelapseShootCallback(TimelapseShootTask parent) {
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
            // The post happens only when the task carries a callback.
            this.parent.camera.handler.post(this.parent.postAction);
        }
    }
}

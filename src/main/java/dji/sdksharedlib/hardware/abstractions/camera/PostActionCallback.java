/*
 * On success it reports no value itself but queues postAction on the controller's handler, leaving
 * the follow-up work to that runnable. On failure it forwards the mapped DJICameraError directly.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class PostActionCallback implements Callback2 {
    final CameraController camera;
    final ResultCallback callback;
    final Runnable postAction;

    PostActionCallback(CameraController camera, ResultCallback callback, Runnable postAction) {
        this.camera = camera;
        this.callback = callback;
        this.postAction = postAction;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJICameraError.getDJIError(error));
        }
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        // postAction is posted only when callback is non-null, so with a null callback the success
        // follow-up never runs.
        if (this.callback != null) {
            this.camera.handler.post(this.postAction);
        }
    }
}

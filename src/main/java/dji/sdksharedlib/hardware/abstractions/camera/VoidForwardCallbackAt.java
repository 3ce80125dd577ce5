/*
 * Forwards a Callback2 outcome to the ResultCallback held by a VoidForwardCallbackAs parent,
 * mapping failures to a DJICameraError and success to null.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class VoidForwardCallbackAt implements Callback2 {
    final VoidForwardCallbackAs parent;

    VoidForwardCallbackAt(VoidForwardCallbackAs parent) {
        this.parent = parent;
    }

    @Override // dji.midware.callbacks.Callback2
    public void onFailure(ErrorCode error) {
        // There is no null check here, so parent and its callback must be non-null.
        this.parent.callback.onFails(DJICameraError.getDJIError(error));
    }

    @Override // dji.midware.callbacks.Callback2
    public void onSuccess(Object data) {
        this.parent.callback.onSuccess(null);
    }
}

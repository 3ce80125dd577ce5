/*
 * Forwards the outcome of a shoot started by PhotoShootTask to that task's ResultCallback, reading
 * the callback through the parent reference rather than holding its own copy.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class PhotoShootCallback implements Callback2 {
    final PhotoShootTask parent;

    PhotoShootCallback(PhotoShootTask parent) {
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
            // Success sends null; a null parent callback silences both paths.
            this.parent.callback.onSuccess(null);
        }
    }
}

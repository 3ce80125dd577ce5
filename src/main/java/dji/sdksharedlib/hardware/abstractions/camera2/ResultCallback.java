/*
 * Adapts a midware DataCallback to RawVideoController's HardwareAbstraction.Callback2, turning an
 * ErrorCode into a DJIError on failure.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJICameraError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ResultCallback implements DataCallback {
    final RawVideoController owner;
    final HardwareAbstraction.Callback2 callback;

    ResultCallback(RawVideoController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // With a null callback the result is discarded silently.
        if (callback != null) {
            callback.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (callback != null) {
            // The response object is not forwarded, and success always reports null.
            callback.onSuccess(null);
        }
    }
}

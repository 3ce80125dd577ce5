/*
 * Wraps a Callback2 that may be null. It reports a failure as a remote-controller error and a
 * success as a null value.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class OptionalVoidCallback implements DataCallback {
    final RemoteControllerBase host;
    final HardwareAbstraction.Callback2 callback;

    OptionalVoidCallback(RemoteControllerBase host, HardwareAbstraction.Callback2 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // The null guard makes the callback optional on both paths.
        if (this.callback != null) {
            this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (this.callback != null) {
            // The incoming data object is ignored; only completion is signalled.
            this.callback.onSuccess(null);
        }
    }
}

/*
 * Turns a midware acknowledgement into a Callback2 notification. Error codes become
 * remote-controller errors, and success is reported with a null value.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class BasicAckCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    BasicAckCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Both handlers tolerate a null callback by doing nothing.
        if (this.callback != null) {
            this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (this.callback != null) {
            // The data argument is not inspected; success means only that the request completed.
            this.callback.onSuccess(null);
        }
    }
}

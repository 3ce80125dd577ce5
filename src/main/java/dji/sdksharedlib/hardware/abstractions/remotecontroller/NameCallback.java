/*
 * Forwards the remote controller name read from the DataRcGetName singleton to a Callback2 once
 * the name request succeeds. Failures map to remote-controller errors, and both paths do nothing
 * if callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class NameCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    NameCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        if (this.callback != null) {
            this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (this.callback != null) {
            // The name is read at success time, so it reflects whatever the singleton holds when
            // this runs.
            this.callback.onSuccess(DataRcGetName.getInstance().getName());
        }
    }
}

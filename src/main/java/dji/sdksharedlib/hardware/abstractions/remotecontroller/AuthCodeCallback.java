/*
 * Reports the result of an auth-code request to a Callback2. On success it passes the code read
 * back from the shared DataWifiGetAuthCode singleton; on failure it passes a mapped
 * remote-controller error.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetAuthCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class AuthCodeCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    AuthCodeCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Neither path checks callback for null, so it must be supplied non-null.
        this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object data) {
        // The code is read from the singleton at the moment of success, not from the data
        // argument.
        this.callback.onSuccess(DataWifiGetAuthCode.getInstance().getAuthCode());
    }
}

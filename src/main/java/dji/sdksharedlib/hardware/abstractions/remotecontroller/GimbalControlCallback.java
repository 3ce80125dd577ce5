/*
 * Turns the outcome of a gimbal-control request into a DJIRCRequestGimbalControlResult for a
 * Callback2. A normal success reports result 0, and a failure whose code is SUCCEED reports result
 * 1 through onSuccess. Every other failure becomes a remote-controller error.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCRequestGimbalControlResult;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GimbalControlCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    GimbalControlCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // A SUCCEED code on the failure path is reported as result 1
        if (error == ErrorCode.SUCCEED) {
            if (this.callback != null && this.callback != null) {
                this.callback.onSuccess(DJIRCRequestGimbalControlResult.find(1));
                return;
            }
            // With no callback, the SUCCEED case still returns here and never reaches the error
            // mapping below.
            return;
        }
        if (this.callback != null) {
            this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (this.callback != null) {
            // Result 0 is used for every ordinary success, whatever the reply data holds.
            this.callback.onSuccess(DJIRCRequestGimbalControlResult.find(0));
        }
    }
}

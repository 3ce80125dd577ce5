/*
 * Reports gimbal control speed. On success it reads pitch, roll and yaw from the
 * DataRcGetGimbalSpeed instance passed in at construction, rather than from a singleton lookup,
 * and wraps them in a DJIRCGimbalControlSpeed. Failures map to remote-controller errors.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetGimbalSpeed;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GimbalSpeedCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;
    /**
     * Read only in onSuccess, after the request reports completion.
     */
    final DataRcGetGimbalSpeed speed;

    GimbalSpeedCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback, DataRcGetGimbalSpeed speed) {
        this.owner = owner;
        this.callback = callback;
        this.speed = speed;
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
            // Each axis is cast to short to fit the DJIRCGimbalControlSpeed constructor, in pitch,
            // roll, yaw order.
            this.callback.onSuccess(new DJIRCGimbalControlSpeed((short) this.speed.getPitch(), (short) this.speed.getRoll(), (short) this.speed.getYaw()));
        }
    }
}

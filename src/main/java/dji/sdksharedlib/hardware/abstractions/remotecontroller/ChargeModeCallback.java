/*
 * On success, reads the charging mode from the DataDm368GetGParams singleton and maps it through
 * DJIRCChargeMobileMode.find. The resulting mode goes to the Callback2, and failures become
 * remote-controller errors.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataDm368GetGParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ChargeModeCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    ChargeModeCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // There is no null guard here, so the callback must be supplied non-null.
        this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object data) {
        // The raw value is looked up at success time; the data argument is ignored.
        this.callback.onSuccess(DJIRCChargeMobileMode.find(DataDm368GetGParams.getInstance().getChargingMode()));
    }
}

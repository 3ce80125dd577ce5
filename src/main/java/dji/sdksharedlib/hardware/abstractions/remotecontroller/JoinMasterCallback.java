/*
 * Chains two requests. When the earlier request succeeds, it reads the code from the
 * DataWifiGetAuthCode singleton and sends a DataRcJoinMaster request with the master id from
 * masterData. The final outcome goes to a JoinMasterAuthCallback that reports into the same
 * Callback2. If the first step fails, the error is reported directly and no join is sent.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.JoinMasterData;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcJoinMaster;
import dji.midware.data.model.P3.DataWifiGetAuthCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class JoinMasterCallback implements DataCallback {
    final RemoteControllerBase owner;
    final JoinMasterData masterData;
    /**
     * JoinMasterAuthCallback reads this through its parent reference, so it must be non-null for
     * both stages.
     */
    final HardwareAbstraction.Callback2 callback;

    JoinMasterCallback(RemoteControllerBase owner, JoinMasterData masterData, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.masterData = masterData;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object data) {
        // Join the master using the auth code that was just fetched
        DataRcJoinMaster.getInstance()
                .setMasterId(this.masterData.getMasterId())
                .setAuthCode(DataWifiGetAuthCode.getInstance().getAuthCode())
                .start(new JoinMasterAuthCallback(this));
    }
}

/*
 * Handles the camera's reply to turning the HD auto setting on or off; on success it marks auto
 * for restore and, when auto was just turned off, carries on the MCS step that resetHdConfig
 * deferred.
 */
package dji.sdk.camera;

import dji.midware.callbacks.Callback2;
import dji.midware.connection.ConnectionManager;
import dji.midware.connection.ConnectionMode;
import dji.midware.data.config.P3.ErrorCode;

final class HdAutoSetCallback implements Callback2 {

    final boolean isAuto;

    HdAutoSetCallback(boolean isAuto) {
        this.isAuto = isAuto;
    }

    @Override
    public void onFailure(ErrorCode error) {

    }

    @Override
    public void onSuccess(Object model) {
        // Makes resetHdConfig(true) restore currentIsAuto when download mode is exited.
        DJIMediaManager.needResetIsAuto = true;
        // Example: in ADB mode with currentMcs 4, setMcs(2) is sent; if currentMcs is already 2,
        // nothing is sent.
        if (!isAuto) {
            if (ConnectionManager.getInstance().getConnectionMode() == ConnectionMode.ADB) {
                if (DJIMediaManager.currentMcs != 2) {
                    DJIMediaManager.setMcs(2);
                }
            } else {
                if (DJIMediaManager.currentMcs != 4) {
                    DJIMediaManager.setMcs(4);
                }
            }
        }
    }
}

/*
 * On success, reads the connected master's id, password and name from the DataRcGetConnectMaster
 * singleton into a JoinedMasterNameAndPasswordResult. The numeric password is rendered as a
 * four-digit string. The result goes to the Callback2, failures map to remote-controller errors,
 * and a null callback is skipped.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.JoinedMasterNameAndPasswordResult;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetConnectMaster;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.text.NumberFormat;

class JoinedMasterInfoCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    JoinedMasterInfoCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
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
        JoinedMasterNameAndPasswordResult output = new JoinedMasterNameAndPasswordResult();
        output.id = DataRcGetConnectMaster.getInstance().getMaster().id;
        // Clamp to 0..9999 and format as exactly four digits
        int password = DataRcGetConnectMaster.getInstance().getMaster().password;
        // For example, 12345 becomes 9999 and -5 becomes 0, so the formatter never receives more
        // than four digits.
        if (password > 9999) {
            password = 9999;
        }
        if (password < 0) {
            password = 0;
        }
        NumberFormat format = NumberFormat.getInstance();
        // Turning grouping off keeps a separator out of the result, so 1234 stays 1234 rather than
        // 1,234.
        format.setGroupingUsed(false);
        format.setMaximumIntegerDigits(4);
        // Equal minimum and maximum digit counts pad short values with leading zeros: 42 becomes
        // 0042 and 0 becomes 0000.
        format.setMinimumIntegerDigits(4);
        output.password = format.format((long) password);
        output.name = DataRcGetConnectMaster.getInstance().getMaster().name;
        if (this.callback != null) {
            this.callback.onSuccess(output);
        }
    }
}

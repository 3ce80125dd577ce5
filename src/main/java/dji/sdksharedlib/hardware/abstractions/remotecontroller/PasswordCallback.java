/*
 * Delivers the remote controller's numeric password from the DataRcGetPassword singleton to a
 * Callback2 as a four-digit string. Failures map to remote-controller errors, and a null callback
 * is skipped.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetPassword;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.text.NumberFormat;

class PasswordCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    PasswordCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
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
        // Clamp to 0..9999 and format as exactly four digits
        int pw = DataRcGetPassword.getInstance().getPw();
        // For example, 12345 is cut to 9999 and -7 is raised to 0 by the next check.
        if (pw > 9999) {
            pw = 9999;
        }
        if (pw < 0) {
            pw = 0;
        }
        NumberFormat format = NumberFormat.getInstance();
        // Without grouping, a value such as 1234 carries no separator.
        format.setGroupingUsed(false);
        format.setMaximumIntegerDigits(4);
        // Equal minimum and maximum digit counts left-pad short values, so 7 becomes 0007.
        format.setMinimumIntegerDigits(4);
        String password = format.format((long) pw);
        if (this.callback != null) {
            this.callback.onSuccess(password);
        }
    }
}

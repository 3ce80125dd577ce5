/*
 * Builds a DJIRCControlMode from the DataRcGetControlMode singleton once a control-mode read
 * succeeds. The control type is mapped to a DJIRCControlStyle. For style 4 the reply's per-channel
 * list is copied into controlChannel; for any other style the result carries only the style.
 * Errors map to remote-controller errors, and a null callback drops both outcomes.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCControlChannel;
import dji.common.remotecontroller.DJIRCControlChannelName;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.remotecontroller.DJIRCControlStyle;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.ControlModeInfo;
import dji.midware.data.model.P3.DataRcGetControlMode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.util.ArrayList;

class ControlModeCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    ControlModeCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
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
        DJIRCControlMode result = new DJIRCControlMode();
        result.controlStyle = DJIRCControlStyle.find(DataRcGetControlMode.getInstance().getControlType().value());
        // Styles other than 4 need no channel data, so the result is delivered with controlChannel
        // left as constructed.
        if (!result.controlStyle._equals(4)) {
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        } else if (result.controlStyle._equals(4)) {
            // Style 4 carries an explicit per-channel mapping
            ArrayList<ControlModeInfo.Channel> chList = DataRcGetControlMode.getInstance().getChannels();
            // Reply index i fills slot i of controlChannel, so the reply must not list more
            // channels than that array has slots, or the write throws
            // ArrayIndexOutOfBoundsException.
            int channelCount = chList.size();
            for (int i = 0; i < channelCount; i++) {
                // A flag of 1 becomes true and any other value false; the name is mapped through
                // DJIRCControlChannelName.find.
                result.controlChannel[i] = new DJIRCControlChannel(DJIRCControlChannelName.find(chList.get(i).channelName), chList.get(i).flag == 1);
            }
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        } else {
            result.controlStyle = DJIRCControlStyle.Unknown;
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        }
    }
}

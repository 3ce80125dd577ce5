/*
 * Builds a DJIRCControlMode for a slave remote controller from the DataRcGetSlaveMode singleton
 * after the read succeeds. A control type value of 0 yields SlaveDefault with no channels. Any
 * other value yields SlaveCustom, and the reply's channel list is then copied into controlChannel
 * by index. Errors map to remote-controller errors, and a null callback drops either outcome.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.common.remotecontroller.DJIRCControlChannel;
import dji.common.remotecontroller.DJIRCControlChannelName;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.remotecontroller.DJIRCControlStyle;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetSlaveMode;
import dji.midware.data.model.P3.SlaveModeInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.util.ArrayList;

class SlaveModeCallback implements DataCallback {
    final RemoteControllerBase owner;
    final HardwareAbstraction.Callback2 callback;

    SlaveModeCallback(RemoteControllerBase owner, HardwareAbstraction.Callback2 callback) {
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
        ArrayList<SlaveModeInfo.Channel> chList;
        int channelCount;
        int i;
        DJIRCControlMode result = new DJIRCControlMode();
        // Only 0 is singled out; for example, 1 and 5 both give SlaveCustom.
        result.controlStyle = DataRcGetSlaveMode.getInstance().getControlType().value() == 0 ? DJIRCControlStyle.SlaveDefault : DJIRCControlStyle.SlaveCustom;
        if (result.controlStyle == DJIRCControlStyle.SlaveDefault) {
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
            // The early return keeps the default style from reading the channel list at all.
            return;
        }
        chList = DataRcGetSlaveMode.getInstance().getChannels();
        channelCount = chList.size();
        // Slot i takes channel i, so the reply must not list more channels than controlChannel
        // holds. A flag of 1 gives true and any other value false.
        for (i = 0; i < channelCount; i++) {
            result.controlChannel[i] = new DJIRCControlChannel(DJIRCControlChannelName.find(chList.get(i).channelName), chList.get(i).flag == 1);
        }
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }
}

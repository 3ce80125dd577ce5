/*
 * Answers an available-channels request. On success it refreshes the controller's stored current
 * channel from the shared channel-list singleton, then returns the controller's channel cache to
 * the caller. On failure it turns the ErrorCode into an air-link error.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetChannelList;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;

class AvailableChannelsCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final WifiController controller;

    AvailableChannelsCallback(WifiController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The same reply also carries the current channel, so that value is pushed under the
        // Channel key before the cache is returned.
        this.controller.updateValue(Integer.valueOf(DataWifiGetChannelList.getInstance().getCurChannel()), SdkKeys.getKey("Channel"));
        CallbackUtils.onSuccess(this.callback, this.controller.getChannelCache());
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIAirLinkError.getDJIError(error));
    }
}

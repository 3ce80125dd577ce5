/*
 * Mirrors the available-channels callback. On success it stores the controller's channel cache
 * under the AvailableChannels key, then returns the current channel read from the shared
 * channel-list singleton; failures become air-link errors.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIAirLinkError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataWifiGetChannelList;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;

class CurrentChannelCallback implements DataCallback {
    final HardwareAbstraction.Callback2 callback;
    final WifiController controller;

    CurrentChannelCallback(WifiController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // One channel-list reply serves both keys, so the other key is refreshed here before the
        // caller gets the current channel.
        this.controller.updateValue(this.controller.getChannelCache(), SdkKeys.getKey("AvailableChannels"));
        CallbackUtils.onSuccess(this.callback, Integer.valueOf(DataWifiGetChannelList.getInstance().getCurChannel()));
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.callback.onFails(DJIAirLinkError.getDJIError(error));
    }
}

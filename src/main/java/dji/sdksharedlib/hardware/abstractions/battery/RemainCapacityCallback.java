/*
 * Delivers the remaining capacity field of a dynamic battery data reply to a Callback2 listener,
 * or a DJIError when the read fails or returns null.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class RemainCapacityCallback implements DynamicDataListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    RemainCapacityCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // The ErrorCode from the request layer becomes a DJIError through getDJIError.
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData) {
        if (dynamicData != null) {
            // Passed on without scaling, unlike the temperature callbacks, which divide by ten.
            int remainCapacity = dynamicData.getRemainCapacity();

            if (listener != null) {
                listener.onSuccess(remainCapacity);
            }
        } else {
            // Without this branch a null reply would reach the listener with no call at all.
            if (listener != null) {
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

/*
 * Reports the relative capacity percentage from a dynamic battery data reply to a Callback2
 * listener unchanged. Failures and null replies are routed to onFails.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class RelativeCapacityCallback implements DynamicDataListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    RelativeCapacityCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // If no listener was given, failures are discarded with no other effect.
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData) {
        if (dynamicData != null) {
            // Read as an int percentage straight from the reply, with no clamping to the 0 to 100
            // range.
            int remain = dynamicData.getRelativeCapacityPercentage();

            if (listener != null) {
                listener.onSuccess(remain);
            }
        } else {
            // A null reply maps to the generic smart battery info failure.
            if (listener != null) {
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

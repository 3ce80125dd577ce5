/*
 * Converts the temperature field of a dynamic battery data reply to a Float by dividing by ten and
 * reports it to a Callback2 listener.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class TemperatureFloatCallback implements DynamicDataListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    TemperatureFloatCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData) {
        if (dynamicData != null) {
            // Float division keeps one decimal place, so a raw reading of 253 becomes 25.3f and
            // -57 becomes -5.7f.
            Float temp = dynamicData.getTemperature() / 10.0f;

            if (listener != null) {
                listener.onSuccess(temp);
            }
        } else {
            if (listener != null) {
                // Null data is reported as a failed smart battery info read instead of a value.
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

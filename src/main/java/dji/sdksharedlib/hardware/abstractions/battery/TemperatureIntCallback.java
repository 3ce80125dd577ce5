/*
 * Converts the temperature field of a dynamic battery data reply to a whole-number int by dividing
 * by ten, and reports it to a Callback2 listener.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class TemperatureIntCallback implements DynamicDataListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    TemperatureIntCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Failures from the request are converted to DJIError first.
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData) {
        if (dynamicData != null) {
            // The cast truncates toward zero after the double division, so 253 gives 25, 259 also
            // gives 25, and -57 gives -5.
            int temp = (int) (dynamicData.getTemperature() / 10.0);

            if (listener != null) {
                listener.onSuccess(temp);
            }
        } else {
            if (listener != null) {
                // Null data fails with BATTERY_GET_SMART_BATTERY_INFO_FAILED instead of reporting
                // a temperature.
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

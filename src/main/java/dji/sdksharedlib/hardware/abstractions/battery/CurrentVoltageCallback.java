/*
 * Adapts a dynamic-data fetch to a Callback2. A reply reports its voltage, and a fetch failure
 * reports the error mapped by DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

/**
 * Reports the battery voltage (mV) from the dynamic data.
 */
class CurrentVoltageCallback implements DynamicDataListener {
    /**
     * Held but not read by either method.
     */
    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    CurrentVoltageCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // With no listener, the failure is dropped.
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData) {
        // With no listener there is nothing to report, so it returns before reading the reply.
        if (listener == null) {
            return;
        }
        if (dynamicData != null) {
            listener.onSuccess(dynamicData.getVoltage());
        } else {
            // A success that carries no reply is reported as a failure rather than as a null
            // voltage.
            listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
        }
    }
}

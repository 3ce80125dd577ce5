/*
 * Counts how many battery slots in a multi-battery info reply hold a nonzero value and reports
 * that count to a Callback2 listener, or an error on failure.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetMultBatteryInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.MultBatteryListener;

class ConnectedBatteryCountCallback implements MultBatteryListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    ConnectedBatteryCountCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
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
    public void onSuccess(DataSmartBatteryGetMultBatteryInfo multInfo) {
        if (multInfo != null) {
            // Starts from the slot count and subtracts one for each zero entry. For getNum 4 and
            // values {80, 0, 55, 0}, the result is 2.
            int connCount = multInfo.getNum();

            for (int i = 0; i < multInfo.getNum(); i++) {
                // A zero reading counts as an empty slot, the same rule the overview callback uses
                // to mark a slot disconnected.
                if (multInfo.getValues()[i] == 0) {
                    connCount--;
                }
            }

            if (listener != null) {
                listener.onSuccess(connCount);
            }
        } else {
            if (listener != null) {
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

/*
 * Reads the status word from a dynamic battery data reply and reports to a Callback2 listener, as
 * a boolean, whether either of two status bits is set.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class ChargingStatusCallback implements DynamicDataListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    ChargingStatusCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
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
            long sts = dynamicData.getStatus();
            // Stays false unless one of the bits tested below is set, so any other status value
            // reports false.
            boolean success = false;

            // Bit positions are checked through SmartBatteryAbstraction.isStatusBitSet, and either
            // bit alone is enough.
            if (SmartBatteryAbstraction.isStatusBitSet(sts, 1) || SmartBatteryAbstraction.isStatusBitSet(sts, 2)) {
                success = true;
            }

            if (listener != null) {
                listener.onSuccess(success);
            }
        } else {
            // A null reply is mapped to the generic smart battery info failure, not to an
            // ErrorCode.
            if (listener != null) {
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

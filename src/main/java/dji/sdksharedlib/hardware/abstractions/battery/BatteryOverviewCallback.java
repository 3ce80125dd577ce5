/*
 * Turns a multi-battery info reply into an array of DJIBatteryOverview objects, one per slot, and
 * reports it to a Callback2 listener. Failures and a null reply are reported through onFails
 * instead.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryOverview;
import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetMultBatteryInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.MultBatteryListener;

class BatteryOverviewCallback implements MultBatteryListener {

    final SmartBatteryAbstraction owner;
    final HardwareAbstraction.Callback2 listener;

    BatteryOverviewCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // A null listener means results are dropped with no other effect, both here and in
        // onSuccess.
        if (listener != null) {
            listener.onFails(DJIError.getDJIError(error));
        }
    }

    @Override
    public void onSuccess(DataSmartBatteryGetMultBatteryInfo multInfo) {
        if (multInfo != null) {
            // Array length follows getNum and getValues is read by slot, so getValues must hold at
            // least getNum entries.
            DJIBatteryOverview[] overviews = new DJIBatteryOverview[multInfo.getNum()];
            for (int i = 0; i < multInfo.getNum(); i++) {
                overviews[i] = new DJIBatteryOverview();
                overviews[i].setIndex(i);
                int remainPercent = multInfo.getValues()[i];
                overviews[i].setEnergyRemainingPercent(remainPercent);

                // A slot reading 0 percent is reported as disconnected. For values {80, 0}, slot 0
                // is connected at 80 and slot 1 is disconnected.
                if (remainPercent == 0)
                    overviews[i].setIsConnected(false);
                else
                    overviews[i].setIsConnected(true);
            }

            if (listener != null) {
                listener.onSuccess(overviews);
            }
        } else {
            if (listener != null) {
                listener.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
            }
        }
    }
}

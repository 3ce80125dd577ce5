package dji.sdk.battery;

import dji.common.battery.DJIBatteryState;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;

/**
 * Runs on the dispatcher; builds the reported state from the pushed voltage only.
 */
class BatteryStateNotifier implements Runnable {
    final DataFlycGetPushSmartBattery battery;
    final SmartBatteryBase owner;

    BatteryStateNotifier(SmartBatteryBase owner, DataFlycGetPushSmartBattery battery) {
        this.owner = owner;
        this.battery = battery;
    }

    @Override
    public void run() {
        this.owner.batteryStateUpdateCallback.onResult(new DJIBatteryState(this.battery.getVoltage()));
    }
}

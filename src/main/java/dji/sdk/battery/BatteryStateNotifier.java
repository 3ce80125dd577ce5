package dji.sdk.battery;

import dji.common.battery.DJIBatteryState;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;

/**
 * Runs on the dispatcher; builds the reported state from the pushed voltage and charge percent.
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
        DJIBatteryState state = new DJIBatteryState(this.battery.getVoltage());
        state.setBatteryEnergyRemainingPercent(this.battery.getBattery());
        this.owner.batteryStateUpdateCallback.onResult(state);
    }
}

package dji.sdk.battery;

import dji.common.battery.DJIBatteryState;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

/**
 * Runs on the dispatcher; builds the reported state from the pushed voltage and charge percent,
 * and the temperature the battery's abstraction last published (in whole degrees Celsius).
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
        ParamValue temperature = DJISDKCache.getInstance().getAvailableValue(new DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.owner.index)).paramKey("Temperature").build());
        if (temperature != null && temperature.getData() != null) {
            state.setBatteryTemperature(((Number) temperature.getData()).intValue());
        }
        this.owner.batteryStateUpdateCallback.onResult(state);
    }
}

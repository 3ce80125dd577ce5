/*
 * Copies battery value changes from the SDK cache into the battery's shared state object, picking
 * the setter by the changed key's parameter name. Because it only writes that object and never
 * calls anyone, the caller sees new values at the timer task's next one-second report, not at the
 * moment they change.
 */
package dji.sdk.battery;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

class BatteryValueListener implements dji.sdksharedlib.listener.ValueChangeListener {
    final M600Battery battery;

    BatteryValueListener(M600Battery battery) {
        this.battery = battery;
    }

    @Override
    public void onValueChange(DJISDKCacheKey status, ParamValue oldValue, ParamValue newValue) {
        // Updates with no value or no data are dropped, so the state keeps its last value. Keys
        // not named in any branch below are ignored.
        if (newValue != null && newValue.getData() != null) {
            if (status.getParamKey().equals("LifeTimeRemainingPercentage")) {
                this.battery.batteryState.setLifetimeRemainingPercent(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("NumberOfDischarge")) {
                this.battery.batteryState.setNumberOfDischarge(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("FullChargeEnergy")) {
                this.battery.batteryState.setFullChargeEnergy(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("CurrentEnergy")) {
                this.battery.batteryState.setCurrentEnergy(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("CurrentVoltage")) {
                this.battery.batteryState.setCurrentVoltage(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("CurrentCurrent")) {
                this.battery.batteryState.setCurrentCurrent(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("EnergyRemainingPercentage")) {
                this.battery.batteryState.setBatteryEnergyRemainingPercent(dji.sdksharedlib.keys.SdkConfigUtil.convertValue(newValue.getData()));
            } else if (status.getParamKey().equals("Temperature")) {
                // Temperature alone is cast to Number and truncated to an int rather than going
                // through convertValue. The data must therefore be a Number, or the cast throws
                // ClassCastException on the cache's notifying thread.
                this.battery.batteryState.setBatteryTemperature(((Number) newValue.getData()).intValue());
            }
        }
    }
}

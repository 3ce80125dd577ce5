/*
 * Copies cache values into BatteryAggregator's shared static state as they change. The match is
 * made on the parameter name alone, so the key's component and index play no part. Counts and
 * electrical readings are converted with SdkConfigUtil.toInt, the detected faults with toBoolean,
 * and the overviews are cast straight to a DJIBatteryOverview array. A name that matches none of
 * the branches is ignored.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryOverview;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

/**
 * Copies the aggregated values of the batteries that fly together into BatteryAggregator's state.
 */
class AggregationStateListener implements ValueChangeListener {

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        // Nothing is written until the aggregator has created its state. A change to null data
        // leaves the last copied value in place instead of resetting it.
        if (BatteryAggregator.state == null || newValue == null || newValue.getData() == null) {
            return;
        }
        Object data = newValue.getData();
        // equals compares exactly, so each name must match its key name character for character,
        // case included.
        String name = key.getParamKey();
        if (name.equals("NumberOfConnectedBatteries")) {
            BatteryAggregator.state.setNumberOfConnectedBatteries(SdkConfigUtil.toInt(data));
        } else if (name.equals("Overviews")) {
            // The cast needs the cache to hold overviews as a DJIBatteryOverview array; any other
            // type throws ClassCastException here.
            BatteryAggregator.state.setBatteryOverviews((DJIBatteryOverview[]) data);
        } else if (name.equals("CurrentVoltage")) {
            BatteryAggregator.state.setCurrentVoltage(SdkConfigUtil.toInt(data));
        } else if (name.equals("CurrentCurrent")) {
            BatteryAggregator.state.setCurrentCurrent(SdkConfigUtil.toInt(data));
        } else if (name.equals("CurrentEnergy")) {
            BatteryAggregator.state.setCurrentEnergy(SdkConfigUtil.toInt(data));
        } else if (name.equals("FullChargeEnergy")) {
            BatteryAggregator.state.setFullChargeEnergy(SdkConfigUtil.toInt(data));
        } else if (name.equals("EnergyRemainingPercentage")) {
            BatteryAggregator.state.setEnergyRemainingPercent(SdkConfigUtil.toInt(data));
        } else if (name.equals("HighestTemperature")) {
            BatteryAggregator.state.setHighestBatteryTemperature(SdkConfigUtil.toInt(data));
        } else if (name.equals("VoltageDifferenceDetected")) {
            BatteryAggregator.state.setVoltageDifferenceDetected(SdkConfigUtil.toBoolean(data));
        } else if (name.equals("LowCellVoltageDetected")) {
            BatteryAggregator.state.setLowCellVoltageDetected(SdkConfigUtil.toBoolean(data));
        } else if (name.equals("HasDamagedCell")) {
            BatteryAggregator.state.setHasDamagedCell(SdkConfigUtil.toBoolean(data));
        } else if (name.equals("ComponentDisconnected")) {
            BatteryAggregator.state.setBatteryDisconnected(SdkConfigUtil.toBoolean(data));
        } else if (name.equals("FirmwareDifferenceDetected")) {
            BatteryAggregator.state.setFirmwareDifferenceDetected(SdkConfigUtil.toBoolean(data));
        }
    }
}

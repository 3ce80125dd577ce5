/*
 * Holds one combined reading of a multi-battery pack in plain fields, filled one by one through
 * setters. The class holds no logic and checks nothing, so fields that no setter has filled keep
 * zero, false or null.
 */
package dji.common.battery;

/**
 * State of all the batteries of a multi-battery aircraft taken together.
 */
public class DJIBatteryAggregationState {
    /**
     * Not checked against batteryOverviews.length; the two can disagree if the caller sets them
     * so.
     */
    private int numberOfConnectedBatteries;
    private DJIBatteryOverview[] batteryOverviews;
    private int currentVoltage;
    private int currentCurrent;
    private int fullChargeEnergy;
    private int currentEnergy;
    /**
     * Stored as given, with no clamp to 0 to 100, unlike AirLinkUtils.transformRadioSignal.
     */
    private int energyRemainingPercent;
    private int highestBatteryTemperature;
    /**
     * Each fault flag starts false, so a flag that was never set reads as no fault.
     */
    private boolean batteryDisconnected;
    private boolean voltageDifferenceDetected;
    private boolean lowCellVoltageDetected;
    private boolean hasDamagedCell;
    private boolean firmwareDifferenceDetected;

    public void setNumberOfConnectedBatteries(int numberOfConnectedBatteries) {
        this.numberOfConnectedBatteries = numberOfConnectedBatteries;
    }

    public void setBatteryOverviews(DJIBatteryOverview[] batteryOverviews) {
        // The caller's array reference is kept, so later changes the caller makes to its elements
        // show here.
        this.batteryOverviews = batteryOverviews;
    }

    public void setCurrentVoltage(int currentVoltage) {
        this.currentVoltage = currentVoltage;
    }

    public void setCurrentCurrent(int currentCurrent) {
        this.currentCurrent = currentCurrent;
    }

    public void setFullChargeEnergy(int fullChargeEnergy) {
        this.fullChargeEnergy = fullChargeEnergy;
    }

    public void setCurrentEnergy(int currentEnergy) {
        this.currentEnergy = currentEnergy;
    }

    public void setEnergyRemainingPercent(int energyRemainingPercent) {
        this.energyRemainingPercent = energyRemainingPercent;
    }

    public void setHighestBatteryTemperature(int highestBatteryTemperature) {
        this.highestBatteryTemperature = highestBatteryTemperature;
    }

    public void setBatteryDisconnected(boolean batteryDisconnected) {
        this.batteryDisconnected = batteryDisconnected;
    }

    public void setVoltageDifferenceDetected(boolean voltageDifferenceDetected) {
        this.voltageDifferenceDetected = voltageDifferenceDetected;
    }

    public void setLowCellVoltageDetected(boolean lowCellVoltageDetected) {
        this.lowCellVoltageDetected = lowCellVoltageDetected;
    }

    public void setHasDamagedCell(boolean hasDamagedCell) {
        this.hasDamagedCell = hasDamagedCell;
    }

    public void setFirmwareDifferenceDetected(boolean firmwareDifferenceDetected) {
        this.firmwareDifferenceDetected = firmwareDifferenceDetected;
    }
}

/*
 * Plain holder for one battery reading. Each getter returns exactly what its setter stored, with
 * no checks, scaling or clamping, so whatever range a caller passes is what readers see. Nothing
 * here is synchronized, so an instance that one thread fills and another reads gets no ordering
 * guarantee from this class.
 */
package dji.common.battery;

/**
 * State of a battery as last reported: voltage (mV), current (mA), energies (mAh), remaining energy
 * and lifetime in percent, temperature (degrees Celsius) and the number of discharges.
 */
public class DJIBatteryState {
    private int currentVoltage;
    private int currentCurrent;
    private int currentEnergy;
    /**
     * Not tied to currentEnergy or batteryEnergyRemainingPercent here; each of the three is set on
     * its own, so they can disagree.
     */
    private int fullChargeEnergy;
    private int batteryEnergyRemainingPercent;
    private int lifetimeRemainingPercent;
    private int batteryTemperature;
    private int numberOfDischarge;

    /**
     * Leaves every field at zero, which readers cannot tell apart from a real zero reading.
     */
    public DJIBatteryState() {
    }

    /**
     * Sets only the voltage; current, energies, percentages, temperature and discharge count stay
     * zero until their setters are called.
     */
    public DJIBatteryState(int currentVoltage) {
        this.currentVoltage = currentVoltage;
    }

    public int getCurrentVoltage() {
        return this.currentVoltage;
    }

    public void setCurrentVoltage(int currentVoltage) {
        this.currentVoltage = currentVoltage;
    }

    public int getCurrentCurrent() {
        return this.currentCurrent;
    }

    public void setCurrentCurrent(int currentCurrent) {
        this.currentCurrent = currentCurrent;
    }

    public int getCurrentEnergy() {
        return this.currentEnergy;
    }

    public void setCurrentEnergy(int currentEnergy) {
        this.currentEnergy = currentEnergy;
    }

    public int getFullChargeEnergy() {
        return this.fullChargeEnergy;
    }

    public void setFullChargeEnergy(int fullChargeEnergy) {
        this.fullChargeEnergy = fullChargeEnergy;
    }

    public int getBatteryEnergyRemainingPercent() {
        return this.batteryEnergyRemainingPercent;
    }

    public void setBatteryEnergyRemainingPercent(int batteryEnergyRemainingPercent) {
        this.batteryEnergyRemainingPercent = batteryEnergyRemainingPercent;
    }

    public int getLifetimeRemainingPercent() {
        return this.lifetimeRemainingPercent;
    }

    public void setLifetimeRemainingPercent(int lifetimeRemainingPercent) {
        this.lifetimeRemainingPercent = lifetimeRemainingPercent;
    }

    public int getBatteryTemperature() {
        return this.batteryTemperature;
    }

    public void setBatteryTemperature(int batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public int getNumberOfDischarge() {
        return this.numberOfDischarge;
    }

    public void setNumberOfDischarge(int numberOfDischarge) {
        this.numberOfDischarge = numberOfDischarge;
    }
}

package dji.common.battery;

/**
 * One cell of a battery, with its voltage in mV.
 */
public class DJIBatteryCell {
    private int voltage;

    public DJIBatteryCell(int voltage) {
        this.voltage = voltage;
    }
}

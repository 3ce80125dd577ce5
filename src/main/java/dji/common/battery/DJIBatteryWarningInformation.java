package dji.common.battery;

/**
 * Warnings a battery reports. The index fields name the cell concerned, 0 for none.
 */
public class DJIBatteryWarningInformation {
    private boolean markedForDischarge;
    private boolean overTemperature;
    private boolean lowTemperature;
    private boolean shortCircuit;
    private boolean customDischarge;
    private int underVoltageCellIndex;
    private int damagedCellIndex;

    public DJIBatteryWarningInformation(boolean markedForDischarge, boolean overTemperature, boolean lowTemperature,
                                        boolean shortCircuit, boolean customDischarge, int underVoltageCellIndex,
                                        int damagedCellIndex) {
        this.markedForDischarge = markedForDischarge;
        this.overTemperature = overTemperature;
        this.lowTemperature = lowTemperature;
        this.shortCircuit = shortCircuit;
        this.customDischarge = customDischarge;
        this.underVoltageCellIndex = underVoltageCellIndex;
        this.damagedCellIndex = damagedCellIndex;
    }

    /**
     * Splits the battery's status word. Bit 0: marked for discharge, bit 1: over temperature,
     * bit 2: low temperature, bit 3: short circuit, bit 4: custom discharge, bits 8 to 11: the
     * cell under voltage, bits 12 to 15: the damaged cell.
     */
    public DJIBatteryWarningInformation(long status) {
        this((status & 0x1) != 0, (status & 0x2) != 0, (status & 0x4) != 0, (status & 0x8) != 0,
                (status & 0x10) != 0, (int) ((status >> 8) & 0xF), (int) ((status >> 12) & 0xF));
    }
}

/*
 * Fixes the cell count of an AircraftBattery at four when it is built.
 */
package dji.sdk.battery;

public class FourCellBattery extends AircraftBattery {
    public FourCellBattery() {
        this.numberOfCells = 4;
    }
}

package dji.common.battery;

/**
 * Short view of one battery of a multi-battery aircraft: its slot, whether it is connected and its
 * remaining energy in percent.
 */
public class DJIBatteryOverview {
    private int index;
    private boolean isConnected;
    private int energyRemainingPercent;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setEnergyRemainingPercent(int energyRemainingPercent) {
        this.energyRemainingPercent = energyRemainingPercent;
    }
}

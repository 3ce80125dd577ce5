package dji.common.remotecontroller;

/**
 * Charge of the remote controller's battery.
 */
public class DJIRCBatteryInfo {
    public int remainingEnergyInMAh;
    public int remainingEnergyInPercent;
}

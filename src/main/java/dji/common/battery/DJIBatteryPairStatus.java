package dji.common.battery;

/**
 * Whether the batteries of a multi-battery aircraft are paired with each other.
 */
public enum DJIBatteryPairStatus {
    PAIRED,
    Unpaired;
}

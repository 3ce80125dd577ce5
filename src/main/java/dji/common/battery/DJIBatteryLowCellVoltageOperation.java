package dji.common.battery;

/**
 * What the aircraft does when a battery cell falls below the set voltage level.
 */
public enum DJIBatteryLowCellVoltageOperation {
    LEDWarning,
    GoHome,
    Landing;
}

/*
 * Declares the battery error type and a single constant for a failed battery pairing.
 */
package dji.common.error;

/**
 * Errors of the aircraft's batteries.
 */
public class DJIBatteryError extends DJIError {

    public static final DJIBatteryError BATTERY_PAIR_FAILED = new DJIBatteryError("Battery pair failed.");

    protected DJIBatteryError(String description) {
        super(description);
    }
}

package dji.common.flightcontroller;

/**
 * Control mode of the flight controller; this SDK supports none of them (get and set answer
 * COMMON_UNSUPPORTED), so no constant is named.
 */
public enum DJIFlightControllerControlMode {
}

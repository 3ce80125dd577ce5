package dji.common.flightcontroller;

/**
 * Positions of the remote controller's flight mode switch.
 */
public enum DJIFlightControllerRemoteControllerFlightMode {
    P, A, S, F, G, M
}

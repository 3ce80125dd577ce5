package dji.common.remotecontroller;

/**
 * Pairing of the remote controller with the aircraft.
 */
public enum DJIRCToAircraftPairingState {
    Unpaired, Pairing, Paired, Unknown
}

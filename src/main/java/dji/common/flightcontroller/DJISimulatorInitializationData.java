package dji.common.flightcontroller;

/**
 * Where and how the flight simulator starts: position in degrees, satellites to simulate and how
 * often (Hz) it reports its state.
 */
public class DJISimulatorInitializationData {
    public double latitude;
    public double longitude;
    public int simulationStateUpdateFrequency;
    public int numOfSatellites;
}

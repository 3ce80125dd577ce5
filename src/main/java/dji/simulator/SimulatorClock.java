package dji.simulator;

/**
 * Seconds since the flight-controller simulator started; its timer advances the count.
 */
class SimulatorClock {
    static volatile int tick;
}

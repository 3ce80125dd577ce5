package dji.sdk.flightcontroller;

/**
 * The intelligent flight assistant, present where the cache reports it supported.
 */
public class DJIIntelligentFlightAssistant {
}

package dji.sdksharedlib.catalog;

/**
 * Key catalog of the flight assistant (active track, avoidance), named when its abstraction binds its keys.
 */
public class FlightAssistantKeys {
}

package dji.sdksharedlib.keys;

/**
 * Key catalog of the flight controller, named when its abstraction binds its keys.
 */
public class FlightControllerKeys {
}

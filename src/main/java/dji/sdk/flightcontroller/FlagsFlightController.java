/*
 * Builds a controller whose limit-state and smart-battery-state flags start out as received.
 */
package dji.sdk.flightcontroller;

public class FlagsFlightController extends FlightControllerBase {
    public FlagsFlightController() {
        this.limitStateReceived = true;
        this.smartBatteryStateReceived = true;
    }
}

/*
 * A FlightControllerAbstraction that stays on the older data path and seeds default capability
 * states: four flags set to false and an IMU count of one.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

public class CapabilitiesUpdater extends FlightControllerAbstraction {
    @Override
    protected boolean usesNewDataPath() {
        return false;
    }

    @Override
    protected void registerComponents() {
        // Adds no components of its own; only the parent's registration runs.
        super.registerComponents();
    }

    @Override
    protected void pushDefaultStates() {
        this.setState(Boolean.valueOf(false), stateKey("IsLandingGearMovable"));
        this.setState(Boolean.valueOf(false), stateKey("IsOnBoardSDKAvailable"));
        this.setState(Boolean.valueOf(false), stateKey("RtkSupported"));
        // The IMU count starts at 1 rather than 0.
        this.setState(Integer.valueOf(1), stateKey("ImuCount"));
        this.setState(Boolean.valueOf(false), stateKey("IntelligentFlightAssistantSupported"));
    }
}

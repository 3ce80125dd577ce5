/*
 * Mutable holder for the go-home estimates the flight controller reports, written field by field
 * through setters with no validation. A new instance reads false and zero everywhere until set,
 * and only aircraftShouldGoHome has a getter here.
 */
package dji.common.flightcontroller;

/**
 * The flight controller's reckoning of whether the battery still suffices to fly home.
 */
public class DJIFlightControllerSmartGoHomeStatus {
    /**
     * False by default, so isAircraftShouldGoHome reports no need to return until
     * setAircraftShouldGoHome(true) is called.
     */
    private boolean aircraftShouldGoHome;
    /**
     * The other estimates are ints and a float whose units this class does not fix; each starts at
     * 0.
     */
    private int batteryPercentageNeededToGoHome;
    private float maxRadiusAircraftCanFlyAndGoHome;
    private int remainingFlightTime;
    private int timeNeededToGoHome;
    private int timeNeededToLandFromCurrentHeight;

    public void setAircraftShouldGoHome(boolean aircraftShouldGoHome) {
        this.aircraftShouldGoHome = aircraftShouldGoHome;
    }

    public boolean isAircraftShouldGoHome() {
        return aircraftShouldGoHome;
    }

    public void setBatteryPercentageNeededToGoHome(int batteryPercentageNeededToGoHome) {
        this.batteryPercentageNeededToGoHome = batteryPercentageNeededToGoHome;
    }

    public void setMaxRadiusAircraftCanFlyAndGoHome(float maxRadiusAircraftCanFlyAndGoHome) {
        this.maxRadiusAircraftCanFlyAndGoHome = maxRadiusAircraftCanFlyAndGoHome;
    }

    public void setRemainingFlightTime(int remainingFlightTime) {
        this.remainingFlightTime = remainingFlightTime;
    }

    public void setTimeNeededToGoHome(int timeNeededToGoHome) {
        this.timeNeededToGoHome = timeNeededToGoHome;
    }

    public void setTimeNeededToLandFromCurrentHeight(int timeNeededToLandFromCurrentHeight) {
        this.timeNeededToLandFromCurrentHeight = timeNeededToLandFromCurrentHeight;
    }
}

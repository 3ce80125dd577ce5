package com.dalroren.dalroren;

/***
 * Rotate the drone absolute, i.e. to an absolute bearing
 */
public class ActionDroneYawAbsolute extends BaseAction {
    /**
     * Defaults to Drone.flightController at construction; the FlightController constructors
     * replace it.
     */
    private FlightController flightController = Drone.flightController;

    public ActionDroneYawAbsolute(double yaw) {
        setLogName("ActionDroneYawAbsolute");
        this.yaw = yaw;
        LogDebug("constructor", getDescription());
    }

    public ActionDroneYawAbsolute(double yaw, double precision) {
        setLogName("ActionDroneYawAbsolute");
        this.yaw = yaw;
        this.precision = precision;
        LogDebug("constructor", getDescription());
    }

    /**
     * Field initializers run before any constructor body, so these defaults never overwrite the
     * constructor arguments. Precision is 1 degree unless it is given.
     */
    private double yaw = 0;
    private double precision = 1;

    @Override
    public String getDescription() {
        return "Rotate the drone to absolute " + yaw + " degrees with a precision of " + precision + " degrees";
    }

    public ActionDroneYawAbsolute(FlightController flightController, double yaw) {
        this(yaw);
        this.flightController = flightController;
    }

    public ActionDroneYawAbsolute(FlightController flightController, double yaw, double precision) {
        this(yaw, precision);
        this.flightController = flightController;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // Reports false at once, without timing, if no initialized flight controller is available.
        if (flightController == null || !flightController.isInitialized()) {
            Log("perform", "FlightController not available");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            // Precision is the tolerance in degrees within which the target yaw counts as reached.
            flightController.setYawAngular(yaw, precision, new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    /***
     * Stops the yaw rotation.
     */
    @Override
    public void stop() {
        if (flightController == null || !flightController.isInitialized()) {
            Log("stop", "Flight controller not available");
        } else {
            Log("stop", "Cancelling " + getDescription());
            // Only flags the controller to stop rotating; perform's callback is not invoked from
            // here.
            flightController.setRotationStopped(true);
        }
    }
}

package com.dalroren.dalroren;

import dji.sdk.products.DJIAircraft;

/***
 * Move the drone angularly, i.e. by specifying bearing, and a distance to move relative to the
 * Drone's current location
 */
public class ActionDroneMoveAngular extends BaseAction {
    /**
     * Default to the shared Drone objects at construction; the five-argument constructor replaces
     * them.
     */
    private DJIAircraft aircraft = Drone.aircraft;
    private FlightController flightController = Drone.flightController;
    private double bearing;
    private double distance;
    private float altitude;

    /**
     * Per the description, bearing is in degrees, and distance and altitude are in meters.
     */
    public ActionDroneMoveAngular(double bearing, double distance, float altitude) {
        setLogName("ActionDroneMoveAngular");
        this.bearing = bearing;
        this.distance = distance;
        this.altitude = altitude;
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Move the drone for " + distance + " meters with bearing of " + bearing + " degrees and to altitude of " + altitude + " meters";
    }

    public ActionDroneMoveAngular(DJIAircraft aircraft, FlightController flightController, double bearing, double distance, float altitude) {
        this(bearing, distance, altitude);
        this.flightController = flightController;
        this.aircraft = aircraft;
    }

    private WaypointMission moveMission = null;

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // A new mission is created on every perform, and stop acts on the latest one.
        moveMission = new WaypointMission(aircraft, flightController);
        // Reports false at once, without timing, if the mission cannot be initialized.
        if (!moveMission.isInitialized()) {
            Log("perform", "Cannot perform action, waypoint missions not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            moveMission.moveAngular(bearing, distance, altitude, new DalrorenCallback<Boolean>() {
                @Override
                void onResult(Boolean result) {
                    // Times the span from the move request until the mission reports a result.
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Call only after perform; before that, moveMission is null.
        if (!moveMission.isInitialized()) {
            Log("stop", "Cannot stop action, waypoint mission not initialized");
        }
        else {
            Log("stop", "Cancelling " + getDescription());
            // The cancellation result is only logged and does not reach perform's callback.
            moveMission.stop(new DalrorenCallback<Boolean>() {
                @Override
                void onResult(Boolean result) {
                    if (result) {
                        Log("stop", getDescription() + " cancelled");
                    }
                    else {
                        Log("stop", getDescription() + " could not be cancelled");
                    }
                }
            });
        }
    }
}

package com.dalroren.dalroren;

import android.os.Handler;

import dji.sdk.products.DJIAircraft;

/***
 * Move the drone absolutely, i.e. to an absolute destination
 */
public class ActionDroneMoveAbsolute extends BaseAction implements Runnable {
    /**
     * Both default to the shared Drone objects at construction; the five-argument constructor
     * replaces them.
     */
    private DJIAircraft aircraft = Drone.aircraft;
    private FlightController flightController = Drone.flightController;
    /**
     * Bound to the looper of the constructing thread, which is where run executes.
     */
    private Handler droneMoveAbsoluteProgressHandler = new Handler();
    private DalrorenLocation destination = null;
    private double totalDistance = 0;
    private double destinationLatitude;
    private double destinationLongitude;
    private float destinationAltitude;

    // Flag to indicate whether the drone is moving
    private boolean droneMoving = false;
    /**
     * Synchronized because the mission callback clears the flag while run reads it on the handler
     * thread.
     */
    public synchronized boolean isDroneMoving() {
        return droneMoving;
    }
    public synchronized void setDroneMoving(boolean time) {
        droneMoving = time;
    }

    public ActionDroneMoveAbsolute(double destinationLatitude, double destinationLongitude, float destinationAltitude) {
        setLogName("ActionDroneMoveAbsolute");
        this.destinationLatitude = destinationLatitude;
        this.destinationLongitude = destinationLongitude;
        this.destinationAltitude = destinationAltitude;
        destination = new DalrorenLocation(destinationLatitude, destinationLongitude, destinationAltitude);
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Move the drone to (" + destinationLatitude + "," + destinationLongitude + "," + destinationAltitude + ")";
    }

    public ActionDroneMoveAbsolute(DJIAircraft aircraft, FlightController flightController, double destinationLatitude, double destinationLongitude, float destinationAltitude) {
        this(destinationLatitude, destinationLongitude, destinationAltitude);
        this.flightController = flightController;
        this.aircraft = aircraft;
    }

    @Override
    public void run() {
        // Reschedules itself every 500 ms while the drone is moving. Clearing the flag ends the
        // loop at the next tick.
        if (isDroneMoving()) {
            DalrorenLocation currentLocation = new DalrorenLocation(flightController.getCurrentLatitude(), flightController.getCurrentLongitude(),
                    flightController.getCurrentAltitude());
            double currentDistance = ActionDroneMoveAbsolute.this.destination.distanceTo(currentLocation);
            // Progress is the distance covered so far. For example, a total of 100 m with 30 m
            // remaining shows 70 of 100.
            Main.videoFeedHudFragment.progressBarTopSetProgress((int)(totalDistance - currentDistance), (int)totalDistance);
            // Rounds to millimetres, for example 12.34567 becomes 12.346.
            currentDistance = ((double)Math.round(currentDistance * 1000)) / 1000;
            Main.videoFeedHudFragment.statusBarTopSetText("Distance to waypoint is " + currentDistance + " meters");
            droneMoveAbsoluteProgressHandler.postDelayed(this, 500);
        }
    }

    private WaypointMission moveMission = null;

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        moveMission = new WaypointMission(aircraft, flightController);
        if (!moveMission.isInitialized()) {
            Log("perform", "Cannot perform action, waypoint mission is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {

            DalrorenLocation currentLocation = new DalrorenLocation(flightController.getCurrentLatitude(), flightController.getCurrentLongitude(),
                    flightController.getCurrentAltitude());
            // Fixed at the start as the progress bar maximum.
            totalDistance = ActionDroneMoveAbsolute.this.destination.distanceTo(currentLocation);


            Log("perform", "Starting");
            // Set before posting so the first run call already reports progress.
            setDroneMoving(true);
            droneMoveAbsoluteProgressHandler.post(this);

            recordStartTime();
            moveMission.moveAbsolute(destinationLatitude, destinationLongitude, destinationAltitude, new DalrorenCallback<Boolean>() {
                @Override
                void onResult(Boolean result) {
                    recordEndTime();
                    setDroneMoving(false);
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    // The caller gets the result one second after the progress loop is told to
                    // stop.
                    DalrorenCallback.invokeDelayed(callback, result, 1000);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Only valid after perform, since moveMission is null until then.
        if (!moveMission.isInitialized()) {
            Log("stop", "Cannot stop action, waypoint mission not initialized");
        }
        else {
            Log("stop", "Cancelling " + getDescription());
            // The outcome is only logged; perform's callback is not invoked from here.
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

/*
 * Turns off virtual stick control as an action. perform checks that the flight controller is
 * present and initialized, calls disableVirtualStickMode and passes its Boolean result to the
 * caller with the elapsed time logged. stop only logs, so the request cannot be withdrawn once
 * sent.
 */
package com.dalroren.dalroren;

public class ActionVirtualStickDisable extends BaseAction {

    /**
     * Read from Drone.flightController at construction; the one-argument constructor replaces it.
     */
    private FlightController flightController = Drone.flightController;

    public ActionVirtualStickDisable() {
        setLogName("ActionVirtualStickDisable");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Disable virtual stick control mode";
    }

    public ActionVirtualStickDisable(FlightController flightController) {
        this();
        this.flightController = flightController;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // A missing or uninitialized controller reports false at once, without sending any
        // request.
        if (flightController == null|| !flightController.isInitialized()) {
            Log("perform", "Flight controller not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        flightController.disableVirtualStickMode(new DalrorenCallback<Boolean>() {
            @Override
            void onResult(Boolean result) {
                recordEndTime();
                Log("perform", "Result " + result + " in " + duration() + " ms");
                DalrorenCallback.invoke(callback, result);
            }
        });
    }

    @Override
    public void stop() {
        Log("stop", "Cannot stop " + getDescription());
    }
}

/*
 * Lands the aircraft as an action. perform checks that the flight controller is present and
 * initialized, calls land and passes its Boolean result to the caller with the elapsed time
 * logged. stop asks the controller to cancel the landing. The outcome of that request is only
 * logged and is not passed to the perform callback.
 */
package com.dalroren.dalroren;

public class ActionLand extends BaseAction {

    /**
     * Read from Drone.flightController at construction, so an action built while that static is
     * null reports false from perform.
     */
    private FlightController flightController = Drone.flightController;

    public ActionLand() {
        setLogName("ActionLand");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Land";
    }

    public ActionLand(FlightController flightController) {
        this();
        this.flightController = flightController;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        if (flightController == null || !flightController.isInitialized()) {
            Log("perform", "Flight controller not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        flightController.land(new DalrorenCallback<Boolean>() {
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
        if (flightController == null || !flightController.isInitialized()) {
            Log("stop", "Flight controller not available");
        } else {
            Log("stop", "Cancelling " + getDescription());
            // The cancel reply is handled in its own callback and does not stamp an end time or
            // notify whoever called perform.
            flightController.cancelLand(new DalrorenCallback<Boolean>() {
                @Override
                void onResult(Boolean result) {
                    if (result) {
                        Log("stop", getDescription() + " cancelled");
                    } else {
                        Log("stop", getDescription() + " could not be cancelled");
                    }
                }
            });
        }
    }
}

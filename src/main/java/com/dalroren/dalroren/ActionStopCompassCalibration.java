/*
 * Ends compass calibration as an action of its own. perform checks that the flight controller is
 * present and initialized, calls stopCompassCalibration and passes its Boolean result to the
 * caller with the elapsed time logged. stop only logs, so the stop request cannot be withdrawn
 * once sent.
 */
package com.dalroren.dalroren;

public class ActionStopCompassCalibration extends BaseAction {

    /**
     * Read from Drone.flightController at construction; the one-argument constructor replaces it.
     */
    private FlightController flightController = Drone.flightController;

    public ActionStopCompassCalibration() {
        setLogName("ActionStopCompassCalibration");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Stop compass calibration";
    }

    public ActionStopCompassCalibration(FlightController flightController) {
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
        flightController.stopCompassCalibration(new DalrorenCallback<Boolean>() {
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

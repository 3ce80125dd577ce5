/*
 * Starts compass calibration as an action. perform checks that the flight controller is present
 * and initialized, calls startCompassCalibration and passes its Boolean result on with the elapsed
 * time logged. stop calls stopCompassCalibration, the same request ActionStopCompassCalibration
 * makes in its perform. It only logs whether that request succeeded, so the perform callback hears
 * nothing about the stop.
 */
package com.dalroren.dalroren;

public class ActionStartCompassCalibration extends BaseAction {

    private FlightController flightController = Drone.flightController;

    public ActionStartCompassCalibration() {
        setLogName("ActionStartCompassCalibration");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Start compass calibration";
    }

    public ActionStartCompassCalibration(FlightController flightController) {
        this();
        this.flightController = flightController;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // Without an initialized controller, the caller gets false at once and no request is sent.
        if (flightController == null || !flightController.isInitialized()) {
            Log("perform", "Flight controller not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        flightController.startCompassCalibration(new DalrorenCallback<Boolean>() {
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
            // The reply to this request only feeds the log, since the caller of perform was
            // already answered when calibration started.
            flightController.stopCompassCalibration(new DalrorenCallback<Boolean>() {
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

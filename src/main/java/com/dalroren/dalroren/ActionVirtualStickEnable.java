/*
 * Turns on virtual stick control as an action. perform checks the flight controller and calls
 * enableVirtualStickMode. On the reply it calls setControlModes before stamping the end time and
 * passing the Boolean result on. stop only logs.
 */
package com.dalroren.dalroren;

public class ActionVirtualStickEnable extends BaseAction {

    /**
     * Read from Drone.flightController at construction; the one-argument constructor replaces it.
     */
    private FlightController flightController = Drone.flightController;

    public ActionVirtualStickEnable() {
        setLogName("ActionVirtualStickEnable");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Enable virtual stick control mode";
    }

    public ActionVirtualStickEnable(FlightController flightController) {
        this();
        this.flightController = flightController;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        if (flightController == null|| !flightController.isInitialized()) {
            Log("perform", "Flight controller not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        flightController.enableVirtualStickMode(new DalrorenCallback<Boolean>() {
            @Override
            void onResult(Boolean result) {
                // Runs on every reply, whether enabling succeeded or failed. Because it runs
                // before recordEndTime, its running time is counted in the logged duration.
                flightController.setControlModes();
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

/*
 * Starts gimbal auto-calibration as an action. perform checks the gimbal, calls
 * startGimbalAutoCalibration and passes its Boolean result to the caller after logging the elapsed
 * time. Without an initialized gimbal, the caller gets false at once and no request is made. stop
 * only logs, so a started calibration is not interrupted through this action.
 */
package com.dalroren.dalroren;

public class ActionGimbalAutoCalibration extends BaseAction {

    /**
     * Read from Drone.gimbal at construction; the one-argument constructor replaces it after
     * this() has run.
     */
    private Gimbal gimbal = Drone.gimbal;

    public ActionGimbalAutoCalibration() {
        setLogName("ActionGimbalAutoCalibration");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Staring gimbal autocalibration";
    }

    public ActionGimbalAutoCalibration(Gimbal gimbal) {
        this();
        this.gimbal = gimbal;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        if (gimbal == null || !gimbal.isInitialized()) {
            Log("perform", "Gimbal not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        gimbal.startGimbalAutoCalibration(new DalrorenCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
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

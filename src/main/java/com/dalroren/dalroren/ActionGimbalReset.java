/*
 * Resets the gimbal as an action. perform checks that the gimbal is present and initialized, calls
 * reset and passes its Boolean result on after logging the elapsed time; without a gimbal it
 * reports false at once. stop only logs, so a started reset cannot be cancelled here.
 */
package com.dalroren.dalroren;

public class ActionGimbalReset extends BaseAction {

    private Gimbal gimbal = Drone.gimbal;

    public ActionGimbalReset() {
        setLogName("ActionGimbalReset");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Reset gimbal ( align gimbal with the drone's heading )";
    }

    public ActionGimbalReset(Gimbal gimbal) {
        // Runs the no-argument constructor first, so the log name is set before the gimbal is
        // replaced.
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
        gimbal.reset(new DalrorenCallback<Boolean>() {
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

/*
 * Turns the gimbal to face north as an action. perform checks that the gimbal is present and
 * initialized, then calls alignNorth with the stored precision. It logs the elapsed time and
 * passes the Boolean result on to the caller. stop raises the gimbal's stopped flag instead of
 * calling a cancel method. When no gimbal is available, stop only logs.
 */
package com.dalroren.dalroren;

public class ActionGimbalAlignNorth extends BaseAction {

    private Gimbal gimbal = Drone.gimbal;
    /**
     * Tolerance in degrees passed to alignNorth; it is 1 unless a precision constructor sets it.
     */
    private double precision = 1;

    public ActionGimbalAlignNorth() {
        setLogName("ActionGimbalAlignNorth");
        LogDebug("constructor", getDescription());
    }

    public ActionGimbalAlignNorth(double precision) {
        setLogName("ActionGimbalAlignNorth");
        this.precision = precision;
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Align the gimbal North with a precision of " + precision + " degrees";
    }

    public ActionGimbalAlignNorth(Gimbal gimbal) {
        this();
        this.gimbal = gimbal;
    }

    public ActionGimbalAlignNorth(Gimbal gimbal, double precision) {
        // Chains through the precision constructor, so the log name and description are set before
        // the gimbal is swapped in.
        this(precision);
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
        gimbal.alignNorth(precision, new DalrorenCallback<Boolean>() {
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
        if (gimbal == null || !gimbal.isInitialized()) {
            Log("stop", "Gimbal not available");
        } else {
            Log("stop", "Cancelling " + getDescription());
            gimbal.setStopped(true);
        }
    }
}

/*
 * Sets the gimbal pitch to an absolute angle as an action. perform checks that the gimbal is
 * present and initialized. It then calls setPitch with the target narrowed to float and the
 * precision kept as double. The Boolean result goes to the caller with the elapsed time logged.
 * stop raises the gimbal's stopped flag when a gimbal is available and otherwise only logs.
 */
package com.dalroren.dalroren;

public class ActionGimbalPitchAbsolute extends BaseAction {

    private Gimbal gimbal = Drone.gimbal;
    /**
     * Target pitch in degrees; every constructor sets it, so the 0 default is never what gets
     * sent.
     */
    private double pitch = 0;
    /**
     * Tolerance in degrees; it is 1 unless a precision constructor overrides it.
     */
    private double precision = 1;

    public ActionGimbalPitchAbsolute(double pitch) {
        setLogName("ActionGimbalPitchAbsolute");
        this.pitch = pitch;
        LogDebug("constructor", getDescription());
    }

    public ActionGimbalPitchAbsolute(double pitch, double precision) {
        setLogName("ActionGimbalPitchAbsolute");
        this.pitch = pitch;
        this.precision = precision;
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Set gimbal's pitch to " + pitch + " degrees with a precision of " + precision + " degrees";
    }

    public ActionGimbalPitchAbsolute(Gimbal gimbal, double pitch) {
        this(pitch);
        this.gimbal = gimbal;
    }

    public ActionGimbalPitchAbsolute(Gimbal gimbal, double pitch, double precision) {
        this(pitch, precision);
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
        // The float cast drops digits, for example 12.3456789 becomes about 12.345679, while
        // precision stays a double.
        gimbal.setPitch((float) pitch, precision, new DalrorenCallback<Boolean>() {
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

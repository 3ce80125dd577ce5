/*
 * Turns the gimbal to an absolute yaw as an action. perform checks that the gimbal is present and
 * initialized. It then calls setYaw with the angle narrowed to float and the precision as double,
 * and passes the Boolean result to the caller with the elapsed time logged. stop raises the
 * gimbal's stopped flag when a gimbal is available and otherwise only logs.
 */
package com.dalroren.dalroren;

public class ActionGimbalYawAbsolute extends BaseAction {

    private Gimbal gimbal = Drone.gimbal;
    /**
     * Target yaw in degrees; every constructor sets it, so the 0 default never reaches setYaw.
     */
    private double yaw = 0;
    /**
     * Tolerance in degrees; it is 1 unless a precision constructor overrides it.
     */
    private double precision = 1;

    public ActionGimbalYawAbsolute(double absolute_yaw) {
        setLogName("ActionGimbalYawAbsolute");
        this.yaw = absolute_yaw;
        LogDebug("constructor", getDescription());
    }

    public ActionGimbalYawAbsolute(double absolute_yaw, double precision) {
        setLogName("ActionGimbalYawAbsolute");
        this.yaw = absolute_yaw;
        this.precision = precision;
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Rotate the drone's gimbal to absolute " + yaw + " degrees with a precision of " + precision + " degrees";
    }

    public ActionGimbalYawAbsolute(Gimbal gimbal, double absolute_yaw) {
        this(absolute_yaw);
        this.gimbal = gimbal;
    }

    public ActionGimbalYawAbsolute(Gimbal gimbal, double yaw, double precision) {
        // Chains to the two-argument constructor, so the log name and description are set before
        // the gimbal is replaced.
        this(yaw, precision);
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
        // The float cast can drop digits, for example 123.456789012 becomes about 123.45679, while
        // precision stays a double.
        gimbal.setYaw((float) yaw, precision, new DalrorenCallback<Boolean>() {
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

/*
 * Drives the aircraft's gimbal, taken from the shared Drone.aircraft, to a target pitch, a target
 * yaw or north, and also resets and auto-calibrates it, reporting each outcome through a
 * DalrorenCallback. The SDK pushes attitude into onGimbalStateUpdate, which caches pitch, yaw and
 * roll. The pitch and yaw loops compare against that cache on each pass posted to one Handler,
 * ending when within precision or when the stopped flag is set. Every command method first checks
 * the initialized flag, which only the constructor sets after finding a gimbal, and reports false
 * at once without it; it then clears the stopped flag.
 */
package com.dalroren.dalroren;

import android.os.Handler;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalAngleRotation;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalRotateAngleMode;
import dji.common.gimbal.DJIGimbalRotateDirection;
import dji.common.gimbal.DJIGimbalSpeedRotation;
import dji.common.gimbal.DJIGimbalState;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.gimbal.DJIGimbal;

public class Gimbal implements DJIGimbal.GimbalStateUpdateCallback {

    private DJIGimbal gimbal = null;
    /**
     * Built without a Looper argument, this Handler binds to the thread that constructs Gimbal, so
     * every delayed loop pass and retry runs on that thread.
     */
    private Handler gimbalHandler = new Handler();

    private boolean initialized = false;
    public synchronized boolean isInitialized() {
        return initialized;
    }
    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Each pitch and yaw loop pass, and the alignNorth retry, read this flag first. Setting it
     * true ends a running loop on its next pass with a true result. Every command clears it again.
     */
    private boolean stopped = false;
    public synchronized boolean isStopped() { return stopped; }
    public synchronized void setStopped(boolean stopped) {
        this.stopped = stopped;
    }


    public Gimbal() {
        // If there is no aircraft or it has no gimbal, the object stays uninitialized, and every
        // command then answers false.
        gimbal = Drone.aircraft != null?
                Drone.aircraft.getGimbal():
                null;
        if(gimbal == null) {
            Log("constructor", "Could not initialize the Gimbal of " + Drone.aircraft);
        } else {
            // Registering for state updates is what keeps currentPitch and currentYaw moving;
            // without it the loops would compare against stale values forever.
            gimbal.setGimbalStateUpdateCallback(this);
            Log("constructor", "Gimbal is initialized");
            setInitialized(true);
        }
    }

    private void Log(String methodName, String logMessage) {
        String finalMessage = "Gimbal -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }


    /*////////////////////////////////////////////////////////////////////////////////////////////*/
    /* Current data for the Gimbal                                                                */
    /*////////////////////////////////////////////////////////////////////////////////////////////*/

    private double currentPitch;
    private double currentYaw;
    private double currentRoll;
    private double targetAlignment;
    private double targetAlignmentPrecision;
    private float targetRoll;

    @Override
    public synchronized void onGimbalStateUpdate(DJIGimbal djiGimbal, DJIGimbalState djiGimbalState) {
        // Only the cached attitude is kept here, while the HUD gets the whole state object.
        DJIGimbalAttitude attitudeInDegrees = djiGimbalState.getAttitudeInDegrees();
        currentPitch = attitudeInDegrees.pitch;
        currentYaw = attitudeInDegrees.yaw;
        currentRoll = attitudeInDegrees.roll;

        Main.videoFeedHudFragment.updateGimbalData(djiGimbalState);
    }

    
    /*////////////////////////////////////////////////////////////////////////////////////////////*/
    /* Set pitch of the gimbal, meaning that it will be tilted down by some amount of degrees     */
    /*////////////////////////////////////////////////////////////////////////////////////////////*/
    private float targetPitch;
    private double targetPitchPrecision;
    /**
     * Holds the pending setPitch request until the loop finishes.
     */
    private DalrorenCallback<Boolean> pitchCallback = null;

    /**
     * Passes a 500 ms delay with the result, then clears the field so the same request is not
     * reported twice.
     */
    private synchronized void invokePitchCallback(boolean result) {
        DalrorenCallback.invokeDelayed(pitchCallback, result, 500);
        pitchCallback = null;
    }

    /**
     * Rotates the gimbal towards the target pitch every second until it is
     * within the target precision or stopped on request
     */
    private Runnable pitchHandler = new Runnable() {
        @Override
        public void run() {
            if (isStopped()) {
                Log("setPitch", "Gimbal stopped on request");
                invokePitchCallback(true);
            } else if (Math.abs(targetPitch - currentPitch) <= targetPitchPrecision) {
                Log("setPitch", "Gimbal reached " + targetPitch + " degrees");
                invokePitchCallback(true);
            } else {
                // The absolute pitch command is sent again on every pass, so a send that failed or
                // fell short is simply retried.
                DJIGimbalAngleRotation pitchAngle = new DJIGimbalAngleRotation(true, targetPitch,
                        DJIGimbalRotateDirection.Clockwise);
                gimbal.rotateGimbalByAngle(DJIGimbalRotateAngleMode.AbsoluteAngle, pitchAngle, null,
                        null, new DJICommonCallbacks.DJICompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                if (djiError == null) {
                                    Log("pitchHandler", "Pitch rotate command sent");
                                } else if (djiError != DJIError.COMMON_TIMEOUT) {
                                    Log("pitchHandler", "ERR: " + djiError.getDescription() + ", retrying in a second...");
                                }
                            }
                        });
                // One-second cadence between pitch passes.
                gimbalHandler.postDelayed(pitchHandler, 1000);
            }
        }
    };
    /**
     * The target, precision and callback must be stored before the first pass, which runs at once
     * on the caller's thread and reads them.
     */
    public synchronized void setPitch(float pitch, double precision, DalrorenCallback<Boolean> callback) {
        if(!initialized) {
            Log("setPitch", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        // Sets the SDK's completion time for angle actions to 1 second, the same span as the
        // resend interval.
        gimbal.setCompletionTimeForControlAngleAction(1);
        Log("setPitch", "Setting target pitch to " + pitch + " degrees");
        targetPitch = pitch;
        targetPitchPrecision = precision;
        pitchCallback = callback;
        pitchHandler.run();
    }


    /*////////////////////////////////////////////////////////////////////////////////////////////*/
    /* Set alignment of the gimbal, meaning that it will rotate to specified degrees              */
    /*////////////////////////////////////////////////////////////////////////////////////////////*/
    private double targetYaw;
    private double targetYawPrecision;

    /**
     * Holds the pending setYaw request until its loop finishes.
     */
    private DalrorenCallback<Boolean> yawCallback = null;

    private synchronized void invokeYawCallback(boolean result) {
        DalrorenCallback.invokeDelayed(yawCallback, result, 500);
        yawCallback = null;
    }
    private Runnable yawHandler = new Runnable() {
        @Override
        public void run() {
            if(isStopped()) {
                Log("setYaw", "Gimbal stopped on request");
                invokeYawCallback(true);
                return;
            }

            // Yaw wraps at ±180, so the gap is measured the short way round: target 170 and
            // current -170 give a raw 340, folded to 20.
            double yawDifference = Math.abs(targetYaw - currentYaw);
            if(yawDifference > 180) {
                yawDifference = 360 - yawDifference;
            }
            // Unlike the pitch check, this comparison is strict, so a gap exactly equal to the
            // precision keeps turning.
            if(yawDifference < targetYawPrecision) {
                Log("setYaw", "Gimbal is at " + targetYaw + " degrees");
                invokeYawCallback(true);
            } else {
                // Each pass sends a fresh speed command, with its sign taken from
                // calculateYawAngularVelocity, and re-checks every 500 ms, so the speed falls as
                // the gap closes.
                DJIGimbalSpeedRotation speedRotation = new DJIGimbalSpeedRotation(
                        (float) calculateYawAngularVelocity(),
                        DJIGimbalRotateDirection.Clockwise);
                gimbal.rotateGimbalBySpeed(null, null, speedRotation,
                        new DJICommonCallbacks.DJICompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                if (djiError != null && djiError != DJIError.COMMON_TIMEOUT) {
                                    Log("yawHandler", "ERR: " + djiError.getDescription() + ", retrying in a second...");
                                }
                            }
                        });
                gimbalHandler.postDelayed(yawHandler, 500);
            }
        }
    };
    public synchronized void setYaw(float yaw, double precision, DalrorenCallback<Boolean> callback) {
        if(!initialized) {
            Log("setYaw", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        // This early exit uses the raw difference with no wraparound. A case such as target 179
        // and current -179 passes through to the loop, whose first pass folds the gap to 2.
        if(Math.abs(yaw - currentYaw) < precision) {
            Log("setYaw", "Gimbal is already at " + yaw + " degrees");
            DalrorenCallback.invoke(callback, true);
            return;
        }

        gimbal.setCompletionTimeForControlAngleAction(1);
        Log("setYaw", "Setting target yaw to " + yaw + " degrees");
        targetYaw = yaw;
        targetYawPrecision = precision;
        yawCallback = callback;
        yawHandler.run();
    }
    /**
     * Returns a signed speed whose size is half the short-way gap up to 40 degrees and the full
     * gap beyond it. Target 30 and current 10 give +10. Target 10 and current 30 give -10. Target
     * 50 and current -50 give a gap of 100, so +100. Target 170 and current -170 fold to 20 and
     * give -10.
     */
    private double calculateYawAngularVelocity() {
        // calculate final angular velocity
        double angularVelocity = targetYaw - currentYaw;
        if(angularVelocity > 180) {
            angularVelocity = 360 - angularVelocity;
        }
        if(angularVelocity < -180) {
            angularVelocity += 360;
        }


        double finalThrottle;

        // Negative is the default. The four tests below switch to positive for rising targets on
        // the same side of zero, and for the two cross-zero cases, depending on which way is
        // shorter.
        double direction = -1;
        if(targetYaw >= 0 && currentYaw >= 0 && targetYaw > currentYaw) {
            direction = 1;
        }
        if(targetYaw <= 0 && currentYaw <= 0 && targetYaw > currentYaw) {
            direction = 1;
        }
        if(targetYaw <= 0 && currentYaw >= 0 && targetYaw - currentYaw < -180) {
            direction = 1;
        }
        if(targetYaw >= 0 && currentYaw <= 0 && targetYaw - currentYaw < 180) {
            direction = 1;
        }

        angularVelocity = Math.abs(angularVelocity);
        // At exactly 40 degrees the speed is 20, and just above 40 it jumps to about 40, because
        // the halving is undone.
        finalThrottle = angularVelocity / 2d;
        if(angularVelocity > 40)
            finalThrottle = finalThrottle * 2;

        return direction * finalThrottle;
    }

    /**
     * Sends a single relative turn of yaw minus currentYaw without folding at ±180: yaw 90 and
     * current 30 give a 60-degree turn.
     */
    public synchronized void setYawWithTimeout(double yaw, DalrorenCallback<Boolean> callback) {
        if(!initialized) {
            Log("setYawWithTimeout", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        float finalYaw = (float) (yaw - currentYaw);
        Log("setYawWithTimeout", "Final yaw: " + finalYaw);
        // Gives the relative turn 3 seconds to complete, the same span as the report delay below.
        gimbal.setCompletionTimeForControlAngleAction(3);

        DJIGimbalAngleRotation angle = new DJIGimbalAngleRotation(true, finalYaw,
                DJIGimbalRotateDirection.Clockwise);
        gimbal.rotateGimbalByAngle(DJIGimbalRotateAngleMode.RelativeAngle, null, null, angle,
                new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                    }
                });
        // Reports true after 3 seconds whatever the SDK answered, since the completion callback
        // above is empty.
        DalrorenCallback.invokeDelayed(callback, true, 3000);
    }

    /**
     * Turns the gimbal North
     */
    public synchronized void alignNorth(double precision, DalrorenCallback<Boolean> callback) {
        // A yaw of zero or more goes straight to setYaw(0). A negative yaw first turns 180 degrees
        // counterclockwise, then hands off to setYaw(0) 2 seconds later. For example, -120 is
        // brought round to about 60, and the yaw loop closes the remaining 60.
        if(!initialized) {
            Log("alignNorth", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        if(currentYaw >= 0) {
            setYaw(0, precision, callback);
            return;
        }
        // Posted below with a 2-second delay, and removed again if the half-turn reports an error.
        final Runnable turnToNorth = new Runnable() {
            @Override
            public void run() {
                setYaw(0, precision, callback);
            }
        };
        // Re-runs the whole of alignNorth, so the branch is chosen again from the fresh yaw
        // reading. If a stop was requested meanwhile, it reports true instead.
        final Runnable retry = new Runnable() {
            @Override
            public void run() {
                if(isStopped()) {
                    Log("alignNorth", "Gimbal stopped on request");
                    DalrorenCallback.invoke(callback, true);
                } else {
                    alignNorth(precision, callback);
                }
            }
        };
        // Three seconds for the 180-degree half-turn, which fits within the 2-second wait plus the
        // yaw loop that follows.
        gimbal.setCompletionTimeForControlAngleAction(3);
        DJIGimbalAngleRotation angle = new DJIGimbalAngleRotation(true, 180F,
                DJIGimbalRotateDirection.CounterClockwise);
        gimbal.rotateGimbalByAngle(DJIGimbalRotateAngleMode.RelativeAngle, null, null, angle,
                new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if(djiError != null) {
                            // An error drops the pending setYaw and tries again a second later,
                            // as the other loops do, until a stop is requested.
                            gimbalHandler.removeCallbacks(turnToNorth);
                            gimbalHandler.postDelayed(retry, 1000);
                        }
                    }
                });
        // The yaw loop starts only after the half-turn has had 2 seconds to move the gimbal.
        gimbalHandler.postDelayed(turnToNorth, 2000);
    }

    public synchronized void reset(DalrorenCallback<Boolean> callback) {
        if(!initialized) {
            Log("reset", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        // Allows 5 seconds for the reset motion. The callback reports true even when the SDK
        // returns an error, which is only logged.
        gimbal.setCompletionTimeForControlAngleAction(5);
        gimbal.resetGimbal(new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if(djiError != null) {
                    Log("reset", "ERR ( NOT REALLY ): " +
                            djiError.getDescription() + ", could not reset gimbal position");
                    DalrorenCallback.invoke(callback, true);
                } else {
                    Log("reset", "Position reset");
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }

    public synchronized void startGimbalAutoCalibration(DalrorenCallback<Boolean> callback) {
        if(!initialized) {
            Log("startGimbalAutoCalibration", "Not initialized");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        setStopped(false);

        // True here means calibration has started, not that it has finished. An SDK error reports
        // false.
        gimbal.startGimbalAutoCalibration(new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if(djiError != null) {
                    Log("startGimbalAutoCalibration",
                            "ERR: " + djiError.getDescription() +
                                    ", could not start gimbal autocalibration");
                    DalrorenCallback.invoke(callback, false);
                } else {
                    Log("startGimbalAutoCalibration", "Gimbal autocalibration started");
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }
}

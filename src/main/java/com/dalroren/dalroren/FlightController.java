/*
 * Wraps the flight controller and compass of Drone.aircraft. It caches the position, attitude and
 * flying flag that the SDK pushes into onResult, and sends commands whose asynchronous outcome
 * reaches the caller as a DalrorenCallback boolean. The constructor registers the state callback
 * and sets initialized only when both the controller and the compass are found, and most command
 * methods report false without acting while that flag is unset. Yaw turns run as Runnable loops on
 * one Handler that poll every 500 ms against the currentYaw written by onResult. The loops share
 * targetYaw, targetYawPrecision, yawCallback and rotationStopped with the setters, all guarded by
 * this object's monitor.
 */
package com.dalroren.dalroren;

import android.os.Handler;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIAttitude;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJILocationCoordinate3D;
import dji.common.flightcontroller.DJIVirtualStickFlightControlData;
import dji.common.flightcontroller.DJIVirtualStickFlightCoordinateSystem;
import dji.common.flightcontroller.DJIVirtualStickRollPitchControlMode;
import dji.common.flightcontroller.DJIVirtualStickVerticalControlMode;
import dji.common.flightcontroller.DJIVirtualStickYawControlMode;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.flightcontroller.DJICompass;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate;

/**
 * Registers itself as the system state callback, so the SDK delivers each state update to
 * onResult.
 */
public class FlightController implements DJIFlightControllerDelegate.FlightControllerUpdateSystemStateCallback {

    /**
     * Filled in by onResult on each state update and read through synchronized getters, so readers
     * on other threads see the latest values.
     */
    private float currentAltitude;
    private double currentLatitude;
    private double currentLongitude;

    private double currentPitch;
    private double currentYaw;
    private double currentRoll;

    /**
     * Overwritten on every state update, so any value set through setIsCurrentlyFlying lasts only
     * until the next onResult.
     */
    private boolean isCurrentlyFlying;

    /**
     * Both stay null when Drone.aircraft or its compass is missing; initialized is then left
     * false.
     */
    private DJIFlightController flightController = null;
    private DJICompass compass = null;

    /**
     * Target heading in degrees and the absolute tolerance around it; each yaw setter call
     * replaces both.
     */
    private double targetYaw;
    private double targetYawPrecision;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, and every
     * delayed yaw tick runs on that thread.
     */
    private Handler flightControllerHandler = new Handler();

    private boolean initialized = false;
    /**
     * Checked at each yaw loop tick; setting it true ends the loop at the next tick and reports
     * true to the yaw callback.
     */
    private boolean rotationStopped = false;

    /**
     * The single pending yaw completion callback, cleared once it has been scheduled so each yaw
     * request reports once.
     */
    private DalrorenCallback<Boolean> yawCallback = null;

    public FlightController() {
        // A missing aircraft leaves the controller null instead of throwing, and the else branches
        // below are skipped.
        this.flightController = (Drone.aircraft != null)
                ? Drone.aircraft.getFlightController() : null;

        if (flightController == null) {
            Log("constructor", "Could not initialize the flight controller of " + Drone.aircraft);
        } else {
            compass = flightController.getCompass();
            if (compass == null) {
                Log("constructor", "Could not initialize the compass of " + Drone.aircraft.toString());
            } else {
                // The state callback is registered only after the compass is known to be non-null,
                // because onResult calls compass.getHeading() on every update.
                flightController.setUpdateSystemStateCallback(this);
                Log("constructor", "Flight Controller is initialized");
                setInitialized(true);
            }
        }
    }

    /**
     * Synchronized on the same monitor as onResult, so the float and double fields are never read
     * during a partial update.
     */
    public synchronized float getCurrentAltitude() {
        return currentAltitude;
    }

    public synchronized double getCurrentLatitude() {
        return currentLatitude;
    }

    public synchronized double getCurrentLongitude() {
        return currentLongitude;
    }

    public synchronized boolean getIsCurrentlyFlying() {
        return isCurrentlyFlying;
    }

    public synchronized void setIsCurrentlyFlying(boolean isCurrentlyFlying) {
        this.isCurrentlyFlying = isCurrentlyFlying;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public synchronized boolean isRotationStopped() {
        return rotationStopped;
    }

    public synchronized void setRotationStopped(boolean rotationStopped) {
        this.rotationStopped = rotationStopped;
    }

    /**
     * Prefixes every message with the class and method name before adding it to the shared log
     * fragment.
     */
    private void Log(String methodName, String logMessage) {
        String finalMessage = "FlightController -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    @Override
    public synchronized void onResult(DJIFlightControllerCurrentState currentState) {
        DJILocationCoordinate3D aircraftLocation = currentState.getAircraftLocation();
        currentLatitude = aircraftLocation.getLatitude();
        currentLongitude = aircraftLocation.getLongitude();
        currentAltitude = aircraftLocation.getAltitude();

        DJIAttitude attitude = currentState.getAttitude();
        currentPitch = attitude.pitch;
        currentYaw = attitude.yaw;
        currentRoll = attitude.roll;

        setIsCurrentlyFlying(currentState.isFlying());
        // The compass here is non-null, since this callback is registered only after the
        // constructor found one.
        Main.videoFeedHudFragment.updateFlightControllerData(currentState, compass.getHeading());
    }

    /**
     * No initialized check is made; the constructor must have found a flight controller before
     * this is called. Virtual stick mode must be on for sendYawData commands to take effect.
     */
    public void enableVirtualStickMode(final DalrorenCallback<Boolean> callback) {
        flightController.enableVirtualStickControlMode(new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    Log("enableVirtualStick", "ERR: " + djiError + " Could not enable virtual stick control mode");
                    DalrorenCallback.invoke(callback, false);
                } else {
                    Log("enableVirtualStick", "Enabled virtual stick control mode");
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }

    public void disableVirtualStickMode(final DalrorenCallback<Boolean> callback) {
        flightController.disableVirtualStickControlMode(new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    Log("disableVirtualStickMode", "ERR: " + djiError + " Could not enable virtual stick control mode");
                    DalrorenCallback.invoke(callback, false);
                } else {
                    Log("disableVirtualStickMode", "Disabled virtual stick control mode");
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }

    /**
     * Velocity modes for vertical and roll/pitch mean the zeros sent by sendYawData ask for no
     * climb and no horizontal movement, and the Ground frame fixes the horizontal axes to the
     * earth. The yaw mode chosen here is replaced by whichever yaw setter runs next.
     */
    public void setControlModes() {
        flightController.setVerticalControlMode(DJIVirtualStickVerticalControlMode.Velocity);
        flightController.setYawControlMode(DJIVirtualStickYawControlMode.Angle);
        flightController.setRollPitchControlMode(DJIVirtualStickRollPitchControlMode.Velocity);
        flightController.setHorizontalCoordinateSystem(DJIVirtualStickFlightCoordinateSystem.Ground);

        Log("setControlModes", "Control modes set");
    }

    private synchronized void invokeYawCallback(boolean result) {
        // The reference is handed to invokeDelayed before the field is cleared, so the callback
        // still fires 500 ms later while a later tick or request cannot fire it again.
        DalrorenCallback.invokeDelayed(yawCallback, result, 500);
        yawCallback = null;
    }


    // Rotates with angular velocity until the target yaw is reached, re-checking every 500 ms
    private Runnable yawHandler = new Runnable() {
        @Override
        public void run() {
            // Locks the same monitor as onResult and the setters, so the target, tolerance and
            // current yaw are read as one consistent set.
            synchronized (FlightController.this) {
            // A zero angular velocity is sent before reporting, so the aircraft stops turning
            // instead of keeping the last rate.
            if (isRotationStopped()) {
                sendYawData(0, null);
                invokeYawCallback(true);
            } else if (Math.abs(targetYaw - currentYaw) <= targetYawPrecision) {
                sendYawData(0, null);
                invokeYawCallback(true);
            } else {
                sendYawData(calculateAngularVelocity(currentYaw), null);
                // The tick reschedules itself and repeats until the stop flag or the tolerance
                // check ends it.
                flightControllerHandler.postDelayed(this, 500);
            }
            }
        }
    };

    /**
     * Only one yaw target, tolerance and callback exist at a time. A new call replaces them, and a
     * loop already scheduled is replaced by the new one.
     */
    public synchronized void setYawAngular(final double yaw, final double precision, final DalrorenCallback<Boolean> callback) {
        // Without an initialized controller the callback gets false at once and no loop starts.
        if (!initialized) {
            Log("setYawAngular", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            setRotationStopped(false);
            targetYaw = yaw;
            targetYawPrecision = precision;
            yawCallback = callback;

            Log("setYaw", "Yaw set to " + yaw + " degrees, tolerance " + precision + " degrees");
            // In AngularVelocity mode the yaw value sent by sendYawData is read as a rate in
            // degrees per second, not as a heading.
            flightController.setYawControlMode(DJIVirtualStickYawControlMode.AngularVelocity);

            // Both loops are removed so only one yaw loop is ever posted, whichever setter started
            // the earlier one.
            flightControllerHandler.removeCallbacks(yawHandler);
            flightControllerHandler.removeCallbacks(yawPositionalHandler);
            // The first tick runs synchronously on the caller's thread while the monitor is held,
            // and later ticks run on the handler's thread.
            yawHandler.run();
        }
    }

    // Picks rotation direction and a speed that decreases as the target yaw gets closer
    private double calculateAngularVelocity(double currentYaw) {
        // A difference beyond 180 degrees is folded back, so the magnitude used for speed is the
        // shorter arc. For example, target 170 and current -170 give 340, which becomes 20.
        double diff = targetYaw - currentYaw;
        if (diff > 180) {
            diff = 360 - diff;
        }
        if (diff < -180) {
            diff += 360;
        }

        // The default is negative, and each of the four checks below sets the positive direction
        // for one pair of signs. With target 170 and current -170 the last check fails (340 is not
        // below 180), so the turn stays negative and passes through 180.
        double direction = -1;
        if (targetYaw >= 0 && currentYaw >= 0 && targetYaw > currentYaw) {
            direction = 1;
        }
        if (targetYaw <= 0 && currentYaw <= 0 && targetYaw > currentYaw) {
            direction = 1;
        }
        if (targetYaw <= 0 && currentYaw >= 0 && targetYaw - currentYaw < -180) {
            direction = 1;
        }
        if (targetYaw >= 0 && currentYaw <= 0 && targetYaw - currentYaw < 180) {
            direction = 1;
        }

        // Speed tiers, with the magnitude taken after folding: above 30 gives 20, above 20 gives
        // 15, above 15 gives 10, above 10 gives 5, and otherwise 2. For example, target 30 and
        // current 10 give a difference of 20, so the result is 10, positive because both angles
        // are non-negative and the target is larger.
        diff = Math.abs(diff);

        double finalThrottle = 2.0;
        if (diff > 30) {
            finalThrottle = 20;
       } else if (diff > 20) {
            finalThrottle = 15;
        } else if (diff > 15) {
            finalThrottle = 10;
        } else if (diff > 10) {
            finalThrottle = 5;
        }
        return finalThrottle * direction;
    }

    // Sends the target angle repeatedly every 500 ms until the target yaw is reached
    private Runnable yawPositionalHandler = new Runnable() {
        @Override
        public void run() {
            // Unlike the angular loop, no zero command is sent on stop or arrival; the loop only
            // reports and ends.
            synchronized (FlightController.this) {
            if (isRotationStopped()) {
                invokeYawCallback(true);
            } else if (Math.abs(targetYaw - currentYaw) <= targetYawPrecision) {
                invokeYawCallback(true);
            } else {
                // In Angle mode the value is read as the desired heading, so the same target is
                // re-sent on each tick until the tolerance check passes.
                sendYawData(targetYaw, null);
                flightControllerHandler.postDelayed(this, 500);
            }
            }
        }
    };

    /**
     * Mirrors setYawAngular, but puts yaw in Angle mode and drives the loop that sends the target
     * heading.
     */
    public synchronized void setYawPositional(final double yaw, final double precision, final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("setYawPositional", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            setRotationStopped(false);
            targetYaw = yaw;
            targetYawPrecision = precision;
            yawCallback = callback;

            Log("setYaw", "Yaw set to " + yaw + " degrees, tolerance " + precision + " degrees");
            // Angle mode makes sendYawData's value a heading in degrees, which is what
            // yawPositionalHandler sends.
            flightController.setYawControlMode(DJIVirtualStickYawControlMode.Angle);

            flightControllerHandler.removeCallbacks(yawHandler);
            flightControllerHandler.removeCallbacks(yawPositionalHandler);
            yawPositionalHandler.run();
        }
    }

    public synchronized void sendYawData(double angularVelocity, final DalrorenCallback<Boolean> callback) {
        // Only the third argument, the yaw value, is non-zero. Its meaning depends on the yaw
        // control mode set last: a rate in AngularVelocity mode or a heading in Angle mode.
        DJIVirtualStickFlightControlData flightControlData =
                new DJIVirtualStickFlightControlData(0, 0, (float) angularVelocity, 0);


        // Both yaw loops pass a null callback, so a failed send from them is only logged and the
        // loop carries on at the next tick.
        flightController.sendVirtualStickFlightControlData(flightControlData, new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    Log("sendYawData", "ERR: " + djiError + " Could not set angular velocity");
                    DalrorenCallback.invoke(callback, false);
                } else {
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }

    /**
     * Success means the compass completion returned no error. It says only that calibration has
     * started, not that it has finished.
     */
    public synchronized void startCompassCalibration(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("startCompassCalibration", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Main.logFragment.add("FlightController -> startCompassCalibration: Starting compass calibration");
            compass.startCompassCalibration(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("startCompassCalibration", "ERR: " + djiError + " Compass calibration could not have been started");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("startCompassCalibration", "Compass calibration started");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * Success means the SDK accepted the stop request with no error.
     */
    public synchronized void stopCompassCalibration(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("stopCompassCalibration", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("stopCompassCalibration", "Stopping compass calibration");
            compass.stopCompassCalibration(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("stopCompassCalibration", "ERR: " + djiError + " Compass calibration could not have been rotationStopped");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("startCompassCalibration", "Compass calibration rotationStopped");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * The callback reports whether the SDK accepted the command, not whether the aircraft has
     * reached the air. isCurrentlyFlying changes only through later state updates.
     */
    public synchronized void takeOff(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("takeOff", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("takeOff", "Sending takeOff command");
            flightController.takeOff(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("takeOff", "ERR: " + djiError + "Could not send takeOff command");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("takeOff", "takeOff command sent");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * Follows the same pattern as takeOff: the initialized check, then the SDK's error-or-null
     * result mapped to false or true.
     */
    public synchronized void cancelTakeOff(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("cancelTakeOff", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("cancelTakeOff", "Sending cancel take off command");
            flightController.cancelTakeOff(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("cancelTakeOff", "ERR: " + djiError + "Could not send cancel take off command");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("cancelTakeOff", "Cancel take off command sent");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * The callback reports true when the SDK accepted auto landing. The landing itself happens
     * afterwards and shows up through onResult.
     */
    public synchronized void land(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("land", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("land", "Sending auto landing command");
            flightController.autoLanding(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("land", "ERR: " + djiError + "Could not send auto landing command");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("land", "Auto landing command sent");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * Follows the same mapping as land, with the cancel request going to the SDK's cancel auto
     * landing call.
     */
    public synchronized void cancelLand(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("cancelLand", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("cancelLand", "Sending cancel auto landing command");
            flightController.cancelAutoLanding(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("cancelLand", "ERR: " + djiError + "Could not send cancel auto landing command");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("cancelLand", "Cancel auto landing command sent");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }

    /**
     * Uses the aircraft's position as the SDK knows it, not the cached latitude and longitude
     * fields of this class.
     */
    public synchronized void setHomeLocation(final DalrorenCallback<Boolean> callback) {
        if (!initialized) {
            Log("setHomeLocation", "Not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("setHomeLocation", "Trying to set home location to the current location");
            flightController.setHomeLocationUsingAircraftCurrentLocation(new DJICommonCallbacks.DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("setHomeLocation", "ERR: + " + djiError + " Home location could not have been set");
                        DalrorenCallback.invoke(callback, false);
                    } else {
                        Log("setHomeLocation", "Home location set");
                        DalrorenCallback.invoke(callback, true);
                    }
                }
            });
        }
    }
}

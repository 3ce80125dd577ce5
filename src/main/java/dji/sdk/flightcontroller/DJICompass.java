/*
 * Keeps the compass's heading, error flag, calibrating flag and calibration status as plain fields
 * that the setters overwrite. Starting and stopping calibration goes to the shared cache as named
 * actions. Nothing here validates or synchronizes the fields.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJICompassCalibrationStatus;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;

/**
 * The flight controller's compass: the flight controller keeps its heading, error and calibration
 * state up to date from the pushes; calibration starts and stops through the cache.
 */
public class DJICompass {
    private double heading = 0.0d;
    private boolean hasError = false;
    private boolean isCalibrating = false;
    /**
     * Stays Normal until setCalibrationStatus replaces it.
     */
    private DJICompassCalibrationStatus calibrationStatus = DJICompassCalibrationStatus.Normal;

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setCalibration(boolean isCalibrating) {
        this.isCalibrating = isCalibrating;
    }

    public DJICompassCalibrationStatus getCalibrationStatus() {
        return calibrationStatus;
    }

    public void setCalibrationStatus(DJICompassCalibrationStatus calibrationStatus) {
        this.calibrationStatus = calibrationStatus;
    }

    /**
     * FlightControllerBase.cacheKeyFor turns the action name into a cache key, and
     * Util.getDefaultActionCallback wraps the caller's completion callback for the cache.
     */
    public void startCompassCalibration(DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(FlightControllerBase.cacheKeyFor("CompassStartCalibration"), Util.getDefaultActionCallback(callback));
    }

    /**
     * Same path as the start, with the stop action name; nothing here checks that a calibration is
     * running first.
     */
    public void stopCompassCalibration(DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(FlightControllerBase.cacheKeyFor("CompassStopCalibration"), Util.getDefaultActionCallback(callback));
    }
}

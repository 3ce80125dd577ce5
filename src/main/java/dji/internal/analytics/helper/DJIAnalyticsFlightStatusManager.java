/*
 * Collects per-flight telemetry statistics and reports them as a "FlightStart" and a "FlightEnd"
 * event through DJIAnalyticsEngine. The single instance is fed flight-controller snapshots through
 * notifyCurrentFlightControllerStateChange. That method updates running maxima, minima and
 * averages, integrates travelled distance, and calls startFlight or endFlight when the aircraft
 * switches between landed and flying. Most statistics are static fields, while the two payload
 * maps and their readiness flags belong to the instance. Each event is sent only once all its
 * readiness flags are set, and the flag is cleared on sending so it goes out once.
 * Remote-controller callbacks supply RC satellite count and battery level asynchronously. init
 * must run before any state update, because it sets the last flight mode and the log lists that
 * later calls dereference.
 */
package dji.internal.analytics.helper;

import dji.common.flightcontroller.DJIAircraftRemainingBatteryState;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.flightcontroller.DJIGoHomeStatus;
import dji.common.flightcontroller.DJILocationCoordinate3D;
import dji.common.remotecontroller.DJIRCBatteryInfo;
import dji.common.remotecontroller.DJIRCGPSData;
import dji.common.util.LocationUtils;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.products.DJIAircraft;
import dji.sdk.remotecontroller.DJIRemoteController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DJIAnalyticsFlightStatusManager {
    private static final String DEFAULT_STRING_VALUE = "N/A";
    private static final String TAG = "DJIAnalyticsFlightStatusManager";
    /**
     * Latched to true during a flight by the state handler and cleared only by
     * resetFlightEndStats, so they report whether the warning occurred at any point in the flight.
     */
    private static boolean didLowBatteryTrigger = false;
    private static boolean didVeryLowBatteryTrigger = false;
    private static double sAverageAltitude;
    private static double sAverageHorizontalVelocity;
    /**
     * Two-state machine: only a transition between LANDED and FLYING triggers startFlight or
     * endFlight, so repeated samples in the same state send nothing.
     */
    private static FLIGHT_STATE sCurrentFlightState;
    private static double sCurrentLattitudeFromAircraft;
    private static double sCurrentLongitudeFromAircraft;
    private static int sDisconnectsCount;
    private static long sFlightEndTime;
    private static long sFlightStartTime;
    private static FLIGHT_TYPE sFlightType;
    private static DJIAnalyticsFlightStatusManager sInstance = null;
    private static boolean sIsGoHomeSuccessful;
    private static boolean sIsShouldGoHomeTriggered = false;
    /**
     * Zero means no disconnect has been recorded since the last reset; markProductConnect relies
     * on this.
     */
    private static long sLastDisconnectStartingTime;
    private static double sLastHorizontalVelocity;
    private static double sLastHorizontalVelocityChangeTime;
    private static double sMaxAltitude;
    private static double sMaxHorizontalVelocity;
    private static double sMaxVerticalVelocity;
    private static double sMinAltitude;
    private static double sMinVerticalVelocity;
    private static int sNumberOfSatellitesFromAircraft;
    /**
     * Package-private because the anonymous RC callbacks write it directly.
     */
    static int sNumberOfSatellitesFromRC = 0;
    private static DJIBaseProduct sProduct;
    private static int sProductBatteryLevel;
    static int sRCBatteryLevel;
    private static double sStartingLattitudeFromAircraft;
    private static double sStartingLongitudeFromAircraft;
    private static boolean sStartingPositionSet = false;
    /**
     * Number of samples already folded into the running averages, used as their weight.
     */
    private static double sStateCount;
    private static double sTotalFlightDistance;
    private List<Map<String, Object>> mFlightDisconnectsLog;
    /**
     * Filled in two steps: statistics by getFlightEndInstantData at landing, and the go-home
     * outcome by the state handler.
     */
    final Map<String, Object> mFlightEndPayLoad = new ConcurrentHashMap();
    private boolean mFlightEndInstantDataReady;
    private List<Map<String, Object>> mFlightModesLog;
    final Map<String, Object> mFlightStartPayLoad = new ConcurrentHashMap();
    private boolean mFlightStartInstantDataReady;
    private boolean mIsGoHomeSuccessfulReady;
    private DJIFlightControllerFlightMode mLastFlightMode;
    private final Object mCurrentFlightStateLock = new Object();
    /**
     * Set by the RC battery callback; with instantDataOnly true, the start event waits for it.
     */
    boolean mRCBatteryLevelReady;

    /**
     * Pairs a flight-mode ordinal with its activation time as text.
     */
    private class FlightModeLog {
        int flightModeType;
        String timeActivated;

        public FlightModeLog(int flightModeType, String timeActivated) {
            this.flightModeType = flightModeType;
            this.timeActivated = timeActivated;
        }
    }

    private enum FLIGHT_STATE {
        LANDED,
        FLYING
    }

    /**
     * Ordinals of these constants are what the payloads carry, so reordering them changes the
     * reported values.
     */
    private enum FLIGHT_TYPE {
        UNKNOWN,
        MANUAL,
        AUTO,
        MISSION,
        CRASH
    }

    private DJIAnalyticsFlightStatusManager() {
    }

    /**
     * With instantDataOnly true, the event needs both the landing statistics and the go-home
     * outcome. With false, the landing statistics alone are enough, which the state handler uses
     * right after recording a negative go-home outcome. Clearing the flag before tracking keeps
     * later samples from sending a second event.
     */
    private void checkAndSendFlightEndEvent(boolean instantDataOnly) {
        if (instantDataOnly) {
            if (this.mFlightEndInstantDataReady && this.mIsGoHomeSuccessfulReady) {
                this.mFlightEndInstantDataReady = false;
                DJIAnalyticsEngine.getInstance().track("FlightEnd", "Flight", this.mFlightEndPayLoad);
            }
        } else if (this.mFlightEndInstantDataReady) {
            this.mFlightEndInstantDataReady = false;
            DJIAnalyticsEngine.getInstance().track("FlightEnd", "Flight", this.mFlightEndPayLoad);
        }
    }

    /**
     * With false, which endFlight passes, a pending start event is sent even if the RC battery
     * level never arrived, so a start event always precedes the end event it belongs to.
     */
    final void checkAndSendFlightStartEvent(boolean instantDataOnly) {
        if (instantDataOnly) {
            if (this.mRCBatteryLevelReady && this.mFlightStartInstantDataReady) {
                this.mFlightStartInstantDataReady = false;
                DJIAnalyticsEngine.getInstance().track("FlightStart", "Flight", this.mFlightStartPayLoad);
            }
        } else if (this.mFlightStartInstantDataReady) {
            this.mFlightStartInstantDataReady = false;
            DJIAnalyticsEngine.getInstance().track("FlightStart", "Flight", this.mFlightStartPayLoad);
        }
    }

    private void getFlightEndInstantData() {
        // Integer division truncates to whole seconds, e.g. 95,800 ms becomes 95.
        long flightTime = (sFlightEndTime - sFlightStartTime) / 1000;
        this.mFlightEndPayLoad.put("totalFlightTime", Long.valueOf(flightTime));
        // The map holds the same list instance that resetFlightEndStats clears at the next
        // takeoff.
        this.mFlightEndPayLoad.put("flightModes", this.mFlightModesLog);
        this.mFlightEndPayLoad.put("maximumAltitude", Double.valueOf(sMaxAltitude));
        this.mFlightEndPayLoad.put("minimumAltitude", Double.valueOf(sMinAltitude));
        this.mFlightEndPayLoad.put("averageAltitude", Double.valueOf(sAverageAltitude));
        this.mFlightEndPayLoad.put("maximumHorizontalPlanarVelocity", Double.valueOf(sMaxHorizontalVelocity));
        this.mFlightEndPayLoad.put("averageHorizontalPlanarVelocity", Double.valueOf(sAverageHorizontalVelocity));
        this.mFlightEndPayLoad.put("maximumVerticalVelocity", Double.valueOf(sMaxVerticalVelocity));
        this.mFlightEndPayLoad.put("disconnectsCount", Integer.valueOf(sDisconnectsCount));
        this.mFlightEndPayLoad.put("disconnectDurations", this.mFlightDisconnectsLog);
        this.mFlightEndPayLoad.put("totalFlightDistance", Double.valueOf(sTotalFlightDistance));
        this.mFlightEndPayLoad.put("didLowBatteryWarningLevelsTrigger", Boolean.valueOf(didLowBatteryTrigger));
        this.mFlightEndPayLoad.put("didVeryLowBatteryWarningTrigger", Boolean.valueOf(didVeryLowBatteryTrigger));
        // The flight type in force at landing, reported as its ordinal.
        this.mFlightEndPayLoad.put("flightEndingType", Integer.valueOf(sFlightType.ordinal()));
        this.mFlightEndPayLoad.put("aircraftBatteryLevel", Integer.valueOf(sProductBatteryLevel));
        this.mFlightEndPayLoad.put("remoteControllerBatteryLevel", Integer.valueOf(sRCBatteryLevel));
        // Straight-line distance between the first fix of the flight and the latest fix, unlike
        // totalFlightDistance, which follows the path by integrating speed.
        this.mFlightEndPayLoad.put("aircraftDisplacement", Double.valueOf(LocationUtils.getDistanceInMeterFromTwoGPSLocations(sStartingLongitudeFromAircraft, sStartingLattitudeFromAircraft, sCurrentLongitudeFromAircraft, sCurrentLattitudeFromAircraft)));
        // Only marks the data ready; sending still waits for the go-home outcome unless the caller
        // passes false.
        this.mFlightEndInstantDataReady = true;
    }

    private void getFlightStartInstantData() {
        this.mFlightStartPayLoad.put("aircraftNumberOfGPSSatellites", Integer.valueOf(sNumberOfSatellitesFromAircraft));
        this.mFlightStartPayLoad.put("remoteControllerNumberOfGPSSatellites", Integer.valueOf(sNumberOfSatellitesFromRC));
        // Records the flight category at takeoff, reported as its ordinal.
        this.mFlightStartPayLoad.put("flightMode", Integer.valueOf(sFlightType.ordinal()));
        this.mFlightStartPayLoad.put("aircraftBatteryLevel", Integer.valueOf(sProductBatteryLevel));
        this.mFlightStartInstantDataReady = true;
    }

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls
     * cannot create two.
     */
    public static synchronized DJIAnalyticsFlightStatusManager getInstance() {
        if (sInstance == null) {
            sInstance = new DJIAnalyticsFlightStatusManager();
        }
        return sInstance;
    }

    private void logFlightModeUsage(DJIFlightControllerFlightMode flightMode) {
        Map<String, Object> flightModeLog = new HashMap();
        flightModeLog.put("flightModeType", Integer.valueOf(flightMode.ordinal()));
        // Fractional seconds since the flight start, e.g. 12,345 ms after takeoff gives 12.345.
        flightModeLog.put("flightModeTimeActivated", Double.valueOf(((double) (System.currentTimeMillis() - sFlightStartTime)) / 1000.0d));
        this.mFlightModesLog.add(flightModeLog);
    }

    /**
     * Null gives UNKNOWN. The listed mission modes give MISSION, the takeoff, go-home and landing
     * modes give AUTO, and every other mode, including the SDK's own Unknown constant, gives
     * MANUAL. For example, GoHome maps to AUTO.
     */
    private FLIGHT_TYPE mapFlightControllerFlightModeToFlightStats(DJIFlightControllerFlightMode flightMode) {
        if (flightMode == null) {
            return FLIGHT_TYPE.UNKNOWN;
        }
        switch (flightMode) {
            case Pointing:
            case Tracking:
            case GPSWaypoint:
            case GPSFollowMe:
            case GPSHotPoint:
                return FLIGHT_TYPE.MISSION;
            case AutoTakeOff:
            case GoHome:
            case AutoLanding:
                return FLIGHT_TYPE.AUTO;
            default:
                return FLIGHT_TYPE.MANUAL;
        }
    }

    private void printFlightEndStats() {
        long flightTime = (sFlightEndTime - sFlightStartTime) / 1000;
    }

    private void printFlightStartStats() {
    }

    /**
     * Runs at every takeoff. It also stamps sFlightStartTime, so all relative times in the logs
     * count from this reset.
     */
    private void resetFlightEndStats() {
        sStateCount = 0.0d;
        // Extreme sentinels ensure the first altitude sample becomes both the maximum and the
        // minimum.
        sMaxAltitude = -Double.MAX_VALUE;
        sMinAltitude = Double.MAX_VALUE;
        sMaxHorizontalVelocity = Double.MIN_VALUE;
        sMaxVerticalVelocity = Double.MIN_VALUE;
        sMinVerticalVelocity = Double.MAX_VALUE;
        sAverageHorizontalVelocity = 0.0d;
        sAverageAltitude = 0.0d;
        sDisconnectsCount = 0;
        sLastDisconnectStartingTime = 0;
        sIsGoHomeSuccessful = false;
        sIsShouldGoHomeTriggered = false;
        didLowBatteryTrigger = false;
        didVeryLowBatteryTrigger = false;
        this.mIsGoHomeSuccessfulReady = false;
        this.mFlightEndInstantDataReady = false;
        sTotalFlightDistance = 0.0d;
        sFlightStartTime = System.currentTimeMillis();
        if (this.mFlightModesLog == null) {
            this.mFlightModesLog = new ArrayList();
        } else {
            this.mFlightModesLog.clear();
        }
        if (this.mFlightDisconnectsLog == null) {
            this.mFlightDisconnectsLog = new ArrayList();
        } else {
            this.mFlightDisconnectsLog.clear();
        }
        // Clearing this makes the next location fix the starting point for the displacement
        // figure.
        sStartingPositionSet = false;
        sTotalFlightDistance = 0.0d;
    }

    /**
     * Zeroes the takeoff snapshot and RC readiness; init calls it once, and it is not part of
     * startFlight.
     */
    private void resetFlightStartStats() {
        this.mRCBatteryLevelReady = false;
        sNumberOfSatellitesFromRC = 0;
        sNumberOfSatellitesFromAircraft = 0;
        sFlightType = FLIGHT_TYPE.UNKNOWN;
        sStartingLongitudeFromAircraft = 0.0d;
        sStartingLattitudeFromAircraft = 0.0d;
        sCurrentLattitudeFromAircraft = 0.0d;
        sCurrentLongitudeFromAircraft = 0.0d;
        sProductBatteryLevel = 0;
        sRCBatteryLevel = 0;
        sStartingPositionSet = false;
    }

    /**
     * Acts only when the product is an aircraft with a flight controller. The first non-null
     * location after a reset is kept as the starting position, and later fixes update only the
     * current position.
     */
    private void updateFlightControllerInfo(DJIFlightControllerCurrentState flightControllerCurrentState) {
        if (sProduct instanceof DJIAircraft) {
            DJIAircraft aircraft = (DJIAircraft) sProduct;
            if (aircraft.getFlightController() != null) {
                sNumberOfSatellitesFromAircraft = (int) flightControllerCurrentState.getSatelliteCount();
                DJILocationCoordinate3D coordinates3D = flightControllerCurrentState.getAircraftLocation();
                if (coordinates3D != null) {
                    sCurrentLongitudeFromAircraft = coordinates3D.getLongitude();
                    sCurrentLattitudeFromAircraft = coordinates3D.getLatitude();
                    if (!sStartingPositionSet) {
                        sStartingLongitudeFromAircraft = sCurrentLongitudeFromAircraft;
                        sStartingLattitudeFromAircraft = sCurrentLattitudeFromAircraft;
                        sStartingPositionSet = true;
                    }
                }
            }
        }
    }

    private void updateProductInfo() {
    }

    /**
     * After this the mode log is null until resetFlightEndStats recreates it through init or
     * startFlight.
     */
    public void destroy() {
        if (this.mFlightStartPayLoad != null) {
            this.mFlightStartPayLoad.clear();
        }
        if (this.mFlightModesLog != null) {
            this.mFlightModesLog.clear();
            this.mFlightModesLog = null;
        }
        if (this.mFlightEndPayLoad != null) {
            this.mFlightEndPayLoad.clear();
        }
    }

    /**
     * Order matters: a pending start event is flushed first, the end time is stamped before the
     * statistics are computed, and the end event goes out only if the go-home outcome is already
     * known.
     */
    public void endFlight() {
        checkAndSendFlightStartEvent(false);
        sFlightEndTime = System.currentTimeMillis();
        getFlightEndInstantData();
        checkAndSendFlightEndEvent(true);
    }

    /**
     * Starts in LANDED so the first flying sample triggers startFlight.
     */
    public void init() {
        sCurrentFlightState = FLIGHT_STATE.LANDED;
        this.mLastFlightMode = DJIFlightControllerFlightMode.Unknown;
        resetFlightEndStats();
        resetFlightStartStats();
    }

    /**
     * Logs the outage as seconds, and as its offset from flight start. For example, a disconnect
     * 30,000 ms after flight start followed by a reconnect 4,500 ms later gives
     * disconnectStartTime 30 and disconnectDuration 4.
     */
    public void markProductConnect() {
        if (sLastDisconnectStartingTime != 0) {
            long disconnectDuration = (System.currentTimeMillis() - sLastDisconnectStartingTime) / 1000;
            long disconnectStartTime = (sLastDisconnectStartingTime - sFlightStartTime) / 1000;
            Map<String, Object> disconnectLog = new HashMap();
            disconnectLog.put("disconnectDuration", Long.valueOf(disconnectDuration));
            disconnectLog.put("disconnectStartTime", Long.valueOf(disconnectStartTime));
            this.mFlightDisconnectsLog.add(disconnectLog);
        }
    }

    /**
     * Only counts the outage and stamps its start; the log entry is written on reconnect.
     */
    public void markProductDisconnect() {
        sDisconnectsCount++;
        sLastDisconnectStartingTime = System.currentTimeMillis();
    }

    public void notifyCurrentFlightControllerStateChange(DJIFlightControllerCurrentState flightControllerCurrentState) {
        if (flightControllerCurrentState != null) {
            double horizontalVelocityInXDirection = flightControllerCurrentState.getVelocityX();
            double horizontalVelocityInYDirection = flightControllerCurrentState.getVelocityY();
            // Planar speed as the magnitude of the X and Y components, e.g. vx 3 and vy 4 give 5.
            double currentHorizontalVelocity = Math.sqrt((horizontalVelocityInXDirection * horizontalVelocityInXDirection) + (horizontalVelocityInYDirection * horizontalVelocityInYDirection));
            sMaxHorizontalVelocity = Math.max(sMaxHorizontalVelocity, currentHorizontalVelocity);
            // Incremental mean: new = old·n/(n+1) + x/(n+1). With n=2, old 4 and x 7 this gives
            // 8/3 + 7/3 = 5.
            sAverageHorizontalVelocity = (sAverageHorizontalVelocity * (sStateCount / (1.0d + sStateCount))) + (currentHorizontalVelocity / (1.0d + sStateCount));
            double currentVerticalVelocity = flightControllerCurrentState.getVelocityZ();
            // Positive Z values feed the maximum and all others the minimum, so each extreme sees
            // only one sign.
            if (currentVerticalVelocity > 0.0d) {
                sMaxVerticalVelocity = Math.max(sMaxVerticalVelocity, currentVerticalVelocity);
            } else {
                sMinVerticalVelocity = Math.min(sMinVerticalVelocity, currentVerticalVelocity);
            }
            double currentVelocityChangeTime = (double) System.currentTimeMillis();
            if (sLastHorizontalVelocityChangeTime != 0.0d) {
                // Rectangle-rule integration using the previous sample's speed over the elapsed
                // time, e.g. 5 m/s held for 200 ms adds 1 m. On the very first sample no time has
                // been stored, so nothing is added.
                sTotalFlightDistance += Math.abs((currentVelocityChangeTime - sLastHorizontalVelocityChangeTime) / 1000.0d) * sLastHorizontalVelocity;
            }
            sLastHorizontalVelocity = currentHorizontalVelocity;
            sLastHorizontalVelocityChangeTime = currentVelocityChangeTime;
            DJILocationCoordinate3D aircraftLocation = flightControllerCurrentState.getAircraftLocation();
            if (aircraftLocation != null) {
                double altitude = aircraftLocation.getAltitude();
                sMaxAltitude = Math.max(altitude, sMaxAltitude);
                sMinAltitude = Math.min(altitude, sMinAltitude);
                // Shares sStateCount with the velocity average, so the counter is incremented only
                // after both averages are updated.
                sAverageAltitude = (sAverageAltitude * (sStateCount / (1.0d + sStateCount))) + (altitude / (1.0d + sStateCount));
            }
            sStateCount += 1.0d;
            // Motors and flying flag must agree; mixed readings such as motors on while not yet
            // flying leave the state unchanged.
            boolean isFlying = flightControllerCurrentState.areMotorsOn() && flightControllerCurrentState.isFlying();
            boolean isLanded = !flightControllerCurrentState.areMotorsOn() && !flightControllerCurrentState.isFlying();
            if (isLanded && sCurrentFlightState == FLIGHT_STATE.FLYING) {
                sCurrentFlightState = FLIGHT_STATE.LANDED;
                endFlight();
            } else if (isFlying && sCurrentFlightState == FLIGHT_STATE.LANDED) {
                sCurrentFlightState = FLIGHT_STATE.FLYING;
                startFlight();
            }
            // A completed go-home records a positive outcome at any time and attempts the send.
            // Otherwise, once the landing statistics are ready and the aircraft is not descending
            // to ground, the outcome is recorded as false and sent at once.
            if (flightControllerCurrentState.getGoHomeStatus().equals(DJIGoHomeStatus.Completion)) {
                sIsGoHomeSuccessful = true;
                this.mFlightEndPayLoad.put("didAircraftCompleteGoHome", Boolean.valueOf(sIsGoHomeSuccessful));
                this.mIsGoHomeSuccessfulReady = true;
                checkAndSendFlightEndEvent(true);
            } else if (this.mFlightEndInstantDataReady && !flightControllerCurrentState.getGoHomeStatus().equals(DJIGoHomeStatus.GoDownToGround)) {
                sIsGoHomeSuccessful = false;
                this.mFlightEndPayLoad.put("didAircraftCompleteGoHome", Boolean.valueOf(sIsGoHomeSuccessful));
                this.mIsGoHomeSuccessfulReady = true;
                checkAndSendFlightEndEvent(false);
            }
            // The low-battery flag needs the smart go-home advice as well as a Low reading, while
            // VeryLow alone sets its flag.
            if (flightControllerCurrentState.getSmartGoHomeStatus().isAircraftShouldGoHome() && flightControllerCurrentState.getRemainingBattery() == DJIAircraftRemainingBatteryState.Low) {
                didLowBatteryTrigger = true;
            }
            if (flightControllerCurrentState.getRemainingBattery() == DJIAircraftRemainingBatteryState.VeryLow) {
                didVeryLowBatteryTrigger = true;
            }
            updateFlightControllerInfo(flightControllerCurrentState);
            DJIFlightControllerFlightMode newFlightMode = flightControllerCurrentState.getFlightMode();
            // Compares against the last seen mode so only changes are forwarded; this relies on
            // init having set mLastFlightMode.
            if (!this.mLastFlightMode.equals(newFlightMode)) {
                notifyFlightModeChange(newFlightMode);
            }
        }
    }

    /**
     * Always remembers the raw mode, but logs it only when its mapped category changes. For
     * example, GPSWaypoint to GPSHotPoint stays MISSION and adds no entry.
     */
    public void notifyFlightModeChange(DJIFlightControllerFlightMode flightMode) {
        this.mLastFlightMode = flightMode;
        FLIGHT_TYPE flightType = mapFlightControllerFlightModeToFlightStats(flightMode);
        if (sFlightType != flightType) {
            sFlightType = flightType;
            logFlightModeUsage(flightMode);
        }
    }

    /**
     * Re-reads the product from the engine before registering RC callbacks, since those checks
     * depend on sProduct.
     */
    public void refreshProductInformation() {
        sProduct = DJIAnalyticsEngine.getInstance().getProductInstance();
        updateRemoteControllerInfo();
        updateProductInfo();
    }

    /**
     * Resetting first makes the start time now. Then the takeoff snapshot is taken, the event is
     * sent if the RC battery is already known, and the current mode is logged at about 0 s.
     */
    public void startFlight() {
        resetFlightEndStats();
        getFlightStartInstantData();
        checkAndSendFlightStartEvent(true);
        logFlightModeUsage(this.mLastFlightMode);
    }

    /**
     * Callbacks are registered only on an aircraft whose remote controller is present and
     * connected; otherwise RC values stay at their reset zeros.
     */
    public void updateRemoteControllerInfo() {
        if ((sProduct instanceof DJIAircraft) && ((DJIAircraft) sProduct).getRemoteController() != null && ((DJIAircraft) sProduct).getRemoteController().isConnected()) {
            DJIRemoteController remoteController = ((DJIAircraft) sProduct).getRemoteController();
            remoteController.setGpsDataUpdateCallback(new DJIRemoteController.RCGpsDataUpdateCallback() {
                @Override
                public void onGpsDataUpdate(DJIRemoteController djiRemoteController, DJIRCGPSData djircgpsData) {
                    if (djircgpsData != null) {
                        DJIAnalyticsFlightStatusManager.sNumberOfSatellitesFromRC = djircgpsData.satelliteCount;
                    }
                }
            });
            // Each battery update refreshes the start payload and retries the send. If takeoff
            // already happened without an RC reading, the start event goes out when the first
            // reading arrives.
            remoteController.setBatteryStateUpdateCallback(new DJIRemoteController.RCBatteryStateUpdateCallback() {
                @Override
                public void onBatteryStateUpdate(DJIRemoteController djiRemoteController, DJIRCBatteryInfo djircBatteryInfo) {
                    DJIAnalyticsFlightStatusManager.sRCBatteryLevel = djircBatteryInfo.remainingEnergyInPercent;
                    DJIAnalyticsFlightStatusManager.this.mFlightStartPayLoad.put("remoteControllerBatteryLevel", Integer.valueOf(DJIAnalyticsFlightStatusManager.sRCBatteryLevel));
                    DJIAnalyticsFlightStatusManager.this.mRCBatteryLevelReady = true;
                    DJIAnalyticsFlightStatusManager.this.checkAndSendFlightStartEvent(true);
                }
            });
        }
    }
}

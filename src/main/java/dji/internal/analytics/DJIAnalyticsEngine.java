/*
 * Singleton analytics engine that records named events with headers into a local database cache
 * and uploads them to a server in blocks. Callers use the track overloads; each builds an event
 * through the header manager and adds it to the database controller. The database controller calls
 * back through the cache status listener, whose onShouldSync pulls the first block and passes it
 * to sendLocalEventsToServer. A successful upload removes that block, and a failed one may resend
 * it. init must run before tracking or syncing, because the managers, the database controller and
 * the server manager are only assigned there; destroy tears them down and disables tracking until
 * the next init.
 */
package dji.internal.analytics;

import android.content.Context;
import android.text.TextUtils;

import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.internal.alerts.RequestThrottler;
import dji.internal.analytics.helper.DJIAnalyticsFlightStatusManager;
import dji.internal.analytics.helper.DJIAnalyticsHeaderManager;
import dji.internal.analytics.helper.DJIAnalyticsTimeOutHelper;
import dji.internal.analytics.listener.DJIAnalyticsCacheInteractionListener;
import dji.internal.analytics.listener.DJIAnalyticsEventListener;
import dji.internal.analytics.listener.DJIAnalyticsMissionEventListener;
import dji.internal.analytics.listener.DJIProductLifecycleListener;
import dji.internal.analytics.local.DJIAnalyticsDatabaseController;
import dji.internal.network.DJIAnalyticsEvent;
import dji.internal.network.DJIFeatureFlags;
import dji.internal.network.FeatureFlagsRequest;
import dji.internal.network.NetworkFlagsManager;
import dji.log.DJILog;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;
import retrofit2.Response;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DJIAnalyticsEngine {

    public static final String ACTION_EVENT_NAME = "Action";
    /**
     * Holds the same string as AIRCRAFT_BATTERY_LEVEL_EXTRA_KEY, so either constant writes the
     * same extras entry.
     */
    public static final String AIRCRAFT_BATTER_LEVEL_EXTRA_KEY = "aircraftBatteryLevel";
    public static final String AVERAGE_ALTITUDE_EXTRA_KEY = "averageAltitude";
    public static final String AVERAGE_HORIZONTAL_VELOCITY_EXTRA_KEY = "averageHorizontalPlanarVelocity";
    public static final String ACTION_EXTRA_KEY = "actionName";
    public static final String AIRCRAFT_BATTERY_LEVEL_EXTRA_KEY = "aircraftBatteryLevel";
    public static final String AIRCRAFT_DISPLACEMENT_EXTRA_KEY = "aircraftDisplacement";
    public static final String NUMBER_OF_SATELLITES_FROM_AIRCRAFT_EXTRA_KEY = "aircraftNumberOfGPSSatellites";
    public static final String DEPRECATED_EVENT_NAME = "DeprecatedCall";
    public static final String DEPRECATED_EXTRA_KEY = "methodName";
    public static final String DEVICDE_MODEL_KEY = "deviceModel";
    public static final String DID_AIRCRAFT_GO_HOME_EXTRA_KEY = "didAircraftCompleteGoHome";
    public static final String DID_LOW_BATTERY_WARNING_LEVELS_TRIGGER_EXTRA_KEY = "didLowBatteryWarningLevelsTrigger";
    public static final String DID_VERY_LOW_BATTERY_WARNING_TRIGGER_EXTRA_KEY = "didVeryLowBatteryWarningTrigger";
    public static final String DISCONNECT_DURATIONS_EXTRA_KEY = "disconnectDurations";
    public static final String DISCONNECTS_COUNT_EXTRA_KEY = "disconnectsCount";
    public static final String DISCONNECT_DURATION_EXTRA_KEY = "disconnectDuration";
    public static final String DISCONNECT_START_TIME_EXTRA_KEY = "disconnectStartTime";
    public static final String FLIGHT_ENDING_TYPE_EXTRA_KEY = "flightEndingType";
    public static final String FLIGHT_MODE_EXTRA_KEY = "flightMode";
    public static final String FLIGHT_MODE_TYPE_EXTRA_KEY = "flightModeType";
    public static final String FLIGHT_MODES_EXTRA_KEY = "flightModes";
    public static final String FLIGHT_TIME_EXTRA_KEY = "totalFlightTime";
    public static final String GETTER_EVENT_NAME = "PropertyGet";
    /**
     * Same value as SETTER_EXTRA_KEY, so getter and setter events store the property under one key
     * name.
     */
    public static final String GETTER_EXTRA_KEY = "propertyName";
    public static final String MAXIMUM_ALTITUDE_EXTRA_KEY = "maximumAltitude";
    public static final String MAXIMUM_HORIZONTAL_VELOCITY_EXTRA_KEY = "maximumHorizontalPlanarVelocity";
    public static final String MAXIMUM_VERTICAL_VELOCITY_EXTRA_KEY = "maximumVerticalVelocity";
    public static final String MINIMUM_ALTITUDE_EXTRA_KEY = "minimumAltitude";
    public static final String MINIMUM_VERTICAL_VELOCITY_EXTRA_KEY = "minimumVerticalVelocity";
    public static final String NUMBER_OF_SATELLITES_FROM_RC_EXTRA_KEY = "remoteControllerNumberOfGPSSatellites";
    public static final String RC_BATTERY_LEVEL_EXTRA_KEY = "remoteControllerBatteryLevel";
    /**
     * Same value as RC_BATTERY_LEVEL_EXTRA_KEY.
     */
    public static final String REMOTE_CONTROLLER_BATTER_LEVEL_EXTRA_KEY = "remoteControllerBatteryLevel";
    public static final String SETTER_EVENT_NAME = "PropertySet";
    public static final String SETTER_EXTRA_KEY = "propertyName";
    public static final String TIME_ACTIVATED_EXTRA_KEY = "flightModeTimeActivated";
    public static final String TOTAL_FLIGHT_DISTANCE_EXTRA_KEY = "totalFlightDistance";
    public static final String CALLBACK_EVENT_NAME = "Callback";
    public static final String CURRENT_CACHE_SIZE = "currentCacheSize";
    public static final String EVENT_COUNT = "eventCount";
    public static final String FLIGHT_END_EVENT = "FlightEnd";
    public static final String FLIGHT_START_EVENT = "FlightStart";
    public static final String MISSION_DOWNLOAD_EVENT = "MissionDownload";
    public static final String MISSION_FINISH_EVENT = "MissionFinish";
    public static final String MISSION_PAUSE_EVENT = "MissionPause";
    public static final String MISSION_IS_NULL_NO_ACTION = "isMissionNullWithoutActionTaken";
    public static final String MISSION_RESUME_EVENT = "MissionResume";
    public static final String MISSION_START_EVENT = "MissionStart";
    public static final String MISSION_STOP_EVENT = "MissionStop";
    public static final String MISSION_UPLOAD_EVENT = "MissionUpload";
    public static final String RETRY_INTERVAL = "retryInterval";
    public static final String SAVE_SUCCESSFUL = "saveSuccessful";
    public static final String VIA_PERIODIC_CACHE_FLUSH = "viaPeriodicCacheFlush";
    public static final String HTTP_STATUS_CODE = "HTTPStatusCode";
    public static final String NETWORKING_ENABLED = "networkingEnabled";
    public static final String DISABLE_COUNTRY_CODE_EVENT_NAME = "DisableCountryCode";
    public static final String SETTINGS_CATEGORY = "Settings";
    public static final String SESSION_EVENT_CATEGORY = "Session";
    public static final String FLIGHT_CATEGORY = "Flight";
    public static final String ANALYTICS_CATEGORY = "Analytics";
    public static final String EVENT_UPLOAD_FAILED = "Upload failed";
    public static final String EVENT_UPLOAD_RETRY = "Upload failed, but retrying";
    public static final String EVENT_UPLOAD_SUCCESS = "Upload success";
    public static final String DEFAULT_STRING_VALUE = "N/A";
    public static final String DISK_PERSISTENCE_ENABLED = "diskPersistenceEnabled";
    public static final String IS_SIMULATOR_ENABLED = "isSimulatorEnabled";
    public static final String REGISTERED_SESSION_END_EVENT_NAME = "RegisteredSessionEnd";
    public static final String REGISTERED_SESSION_START_EVENT_NAME = "RegisteredSessionStart";
    public static final String CONNECTED_SESSION_END_EVENT_NAME = "ConnectedSessionEnd";
    public static final String CONNECTED_SESSION_START_EVENT_NAME = "ConnectedSessionStart";
    public static final String ANALYTICS_CHUNK_SAVE_ATTEMPT_EVENT_NAME = "AnalyticsChunkSaveAttempt";
    public static final String ANALYTICS_CHUNK_UPLOAD_ATTEMPT_EVENT_NAME = "AnalyticsChunkUploadAttempt";
    public static final String FIRMWARE_DETECTED_CATEGORY = "Firmware";
    public static final String FIRMWARE_DETECTED_EVENT_NAME = "FirmwareDetected";
    public static final String IS_SUCCESSFUL_PROPERTY_KEY = "isSuccessful";
    public static final String ERROR_CODE_PROPERTY_KEY = "errorCode";
    public static final String ERROR_DESCRIPTION_PROPERTY_KEY = "errorDescription";
    public static final String WAYPOINT_REACHED_EVENT = "WaypointReached";
    public static final String OS_VERSION_KEY = "deviceOperatingSystemVersion";
    static final String TAG = DJIAnalyticsEngine.class.getSimpleName();
    /**
     * Minimum gap in milliseconds that shouldTrack requires between accepted calls; set only
     * through setMinimumElapsedTime.
     */
    private static long minimumEllapsedTime = 0;
    /**
     * Static master switch that gates both track and sendLocalEventsToServer; destroy clears it,
     * while init and updateConfigBasedOnFlags set it.
     */
    private static boolean isEnabled = true;

    /**
     * Last known connection state; trackRefreshProductConnectionStatus compares against it so that
     * connect and disconnect handling runs only when the state actually changes.
     */
    private boolean isProductConnected = false;
    DJIAnalyticsDatabaseController databaseEngine;
    private NetworkFlagsManager serverEngine = null;
    /**
     * True while an upload is in flight; onShouldSync checks it so that only one block is sent at
     * a time. Both upload callbacks clear it.
     */
    boolean isSendingToServer = false;
    /**
     * Once disableSyncing clears this, onShouldSync does nothing until init sets it back to true.
     */
    boolean isSyncingEnabled = true;
    /**
     * Timestamp of the last call that shouldTrack accepted; 0 after init, so the first call passes
     * whenever the clock exceeds the gap.
     */
    private long lasTrackedTime = 0;
    private DJIAnalyticsFlightStatusManager flightStatsManager;
    /**
     * The listener for status changes of the local cache.
     */
    private DJIAnalyticsDatabaseController.OnCacheStatusChangeListener onCacheStatusChangeListener = new DJIAnalyticsDatabaseController.OnCacheStatusChangeListener() {

        @Override
        public void onEmpty() {
            DJILog.d(TAG, "onEmpty");
        }

        @Override
        public void onShouldSync() {
            DJILog.d(TAG, "onShouldSync" + isSyncingEnabled + isSendingToServer);
            if (isSyncingEnabled) {
                if (!isSendingToServer) {
                    // The timeout helper's timer is started before reading the block; an empty or
                    // null block then sends nothing and leaves isSendingToServer false.
                    DJIAnalyticsTimeOutHelper.startTimer();
                    List<DJIAnalyticsEvent> firstBlock = databaseEngine.getFirstBlock();
                    if (firstBlock != null && !firstBlock.isEmpty()) {
                        sendLocalEventsToServer(firstBlock);
                    }
                } else {
                    DJILog.d(TAG, "onSizeChanges and still sending");
                }
            }
        }

        @Override
        public void onSizeChanges(long size) {
            DJILog.d(TAG, "onSizeChanges: " + size);
        }
    };
    /**
     * Starts as a default flag set so getCurrentFlags returns a value before any server flags
     * arrive; updateConfigBasedOnFlags replaces it only with a non-null set.
     */
    private DJIFeatureFlags currentFlags = new DJIFeatureFlags();
    /**
     * The listener for events.
     */
    DJIAnalyticsEventListener analyticsEventListener = null;
    private DJIAnalyticsHeaderManager headerManager;
    private DJIBaseProduct product;
    /**
     * The listener for product connection changes.
     */
    ValueChangeListener connectionListener = null;


    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * engine then; JVM class initialization makes this lazy creation thread-safe without locking.
     */
    private static class LazyHolder {
        private static final DJIAnalyticsEngine INSTANCE = new DJIAnalyticsEngine();
    }


    private DJIAnalyticsEngine() {
    }


    public static DJIAnalyticsEngine getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * Sends local events to the server.
     * @param events The events to send.
     */
    final void sendLocalEventsToServer(final List<DJIAnalyticsEvent> events) {
        // Any failed condition makes the call a silent no-op; serverEngine stays null until init.
        if (isEnabled && events != null && events.size() > 0 && serverEngine != null) {
            // Collects the ids of the events to send
            final List<String> eventIds = new ArrayList<String>();
            for (DJIAnalyticsEvent event : events) {
                eventIds.add(event.getEventId());
            }

            // Set before the request so a sync requested while the request runs sees an upload in
            // progress.
            isSendingToServer = true;
            serverEngine.sendEvents(events, new FeatureFlagsRequest.FeatureFlagsListener() {
                @Override
                public void onFailure() {
                    // The events stay in the database on failure, because only onSuccess removes
                    // the first block.
                    isSendingToServer = false;
                    // If the timeout helper allows a retry now, the same list is resent
                    // recursively; otherwise nothing is scheduled here, and the block waits for
                    // the next onShouldSync.
                    if (DJIAnalyticsTimeOutHelper.shouldRetryNow()) {
                        DJIAnalyticsTimeOutHelper.retry();
                        sendLocalEventsToServer(events);
                    }
                }


                @Override
                public void onSuccess(Object response) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The response object is cast to a Retrofit Response to read its HTTP status
                    // code.
                    map.put(HTTP_STATUS_CODE, ((Response) response).code());
                    if (getInstance().getCurrentFlags() != null) {
                        map.put(NETWORKING_ENABLED, getInstance().getCurrentFlags().isNetworkingEnabled());
                    }
                    map.put(RETRY_INTERVAL, DJIAnalyticsTimeOutHelper.getMinimumWaitTime());
                    // The upload attempt is itself tracked as an Analytics event, so it enters the
                    // same cache and goes out in a later block.
                    getInstance().track(ANALYTICS_CHUNK_UPLOAD_ATTEMPT_EVENT_NAME, ANALYTICS_CATEGORY, map);
                    // Removes whatever block is first at this moment, which relies on the uploaded
                    // block still being first when the response arrives.
                    databaseEngine.removeFirstBlock();
                    // Cleared only after the block is removed, so a sync requested before then
                    // still sees an upload in progress and cannot resend the same block.
                    isSendingToServer = false;
                }
            });
        }
    }


    /**
     * Gets a flag to indicate if shoudl add a record or not.
     * @return The flag.
     */
    private boolean shouldTrack() {
        // With the default 500 ms gap and lasTrackedTime 1000, a call at 1400 gives 400, which is
        // not more than 500, so it returns false; a call at 1501 passes and moves lasTrackedTime
        // to 1501. The comparison is strict.
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = false;
        if (currentTimeMillis - lasTrackedTime > minimumEllapsedTime) {
            lasTrackedTime = currentTimeMillis;
            result = true;
        }
        return result;
    }


    /**
     * Destroys the engine.
     */
    public void destroy() {
        if (databaseEngine != null) {
            // The listener is removed first, so saving the buffer below cannot trigger a new
            // upload through onShouldSync.
            databaseEngine.removeOnStatusChangeListener(onCacheStatusChangeListener);
            // Buffered events are written to the cache before the controller is destroyed so they
            // are not lost.
            databaseEngine.saveBufferToCache();
            databaseEngine.destroy();
        }
        // Because isEnabled is static, track stays a no-op after destroy until init or new flags
        // enable it again.
        isEnabled = false;
        DJISDKCache.getInstance().removeInteractionListener(DJIAnalyticsCacheInteractionListener.getInstance());
        DJIMissionManager.getInstance().removeMissionManagerEventListener(DJIAnalyticsMissionEventListener.getInstance());
        if (serverEngine != null) {
            serverEngine.destroy();
        }
        if (flightStatsManager != null) {
            flightStatsManager.destroy();
        }
        if (headerManager != null) {
            headerManager.destroy();
        }
        // Stops the product connection subscription that init registered.
        DJISDKCache.getInstance().stopListening(connectionListener);
        RequestThrottler.getInstance().clear();
    }


    /**
     * Disables the syncing process.
     */
    public void disableSyncing() {
        isSyncingEnabled = false;
    }


    /**
     * Gets all the local events.
     * @return The event list.
     */
    public Observable<List<DJIAnalyticsEvent>> getAllLocalEvents() {
        // Requires init first, since databaseEngine is only assigned there.
        return databaseEngine.getAllLocalEvents();
    }


    /**
     * Gets the current flags.
     * @return The current feature flags.
     */
    public DJIFeatureFlags getCurrentFlags() {
        return currentFlags;
    }


    /**
     * Synchronized lazy lookup of the connected product; the cached value is replaced when a
     * connection is reported and kept when the product disconnects.
     */
    public synchronized DJIBaseProduct getProductInstance() {
        if (product == null) {
            product = DJISDKManager.getInstance().getDJIProduct();
        }
        return product;
    }


    /**
     * Inits the engine.
     * @param context The application context.
     */
    public void init(Context context) {
        // Resets every piece of mutable state, so init after destroy starts as a fresh engine.
        isProductConnected = false;
        isSendingToServer = false;
        isSyncingEnabled = true;
        lasTrackedTime = 0;
        isEnabled = true;
        // A rate of 2 gives 1000 / 2 = 500 ms between accepted calls.
        setMinimumElapsedTime(2);

        headerManager = DJIAnalyticsHeaderManager.getInstance();
        flightStatsManager = DJIAnalyticsFlightStatusManager.getInstance();
        // Each manager's init runs after its instance is fetched; flightStatsManager is
        // initialized after headerManager.
        headerManager.init(context);
        flightStatsManager.init();

        databaseEngine = DJIAnalyticsDatabaseController.getInstance();
        serverEngine = NetworkFlagsManager.getInstance();
        serverEngine.init(context);

        // Registering the cache listener is what lets cached events trigger uploads.
        databaseEngine.setOnStatusChangeListener(onCacheStatusChangeListener);
        // Mission and cache interaction listeners are attached unconditionally here;
        // updateConfigBasedOnFlags later keeps or removes them according to the flags.
        DJIMissionManager.getInstance().setMissionManagerEventListener(DJIAnalyticsMissionEventListener.getInstance());
        DJISDKCache.getInstance().setInteractionListener(DJIAnalyticsCacheInteractionListener.getInstance());

        connectionListener = new ValueChangeListener() {
            @Override
            public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
                // Updates with no data are ignored; otherwise the data is treated as a Boolean
                // connection flag.
                if (newValue != null && newValue.getData() != null) {
                    trackRefreshProductConnectionStatus((Boolean) newValue.getData());
                }
            }
        };
        // Subscribes to the Product component's Connection status in the SDK cache.
        DJISDKCacheKey connectionQuery = new DJISDKCacheKey.StatusBuilder().component("Product")
                .paramKey("Connection")
                .build();
        DJISDKCache.getInstance().startListeningForUpdates(connectionQuery, connectionListener, false);
    }


    /**
     * Sets the event listener for the engine.
     * @param analyticsEventListener The listener.
     * @see DJIAnalyticsEventListener
     */
    public void setAnalyticsEventListener(DJIAnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
    }


    /**
     * Sets the minimum elapsed time between events.
     * @param rate The value in the log rate.
     */
    public void setMinimumElapsedTime(Integer rate) {
        // Rate is events per second converted to a millisecond gap: rate 4 gives 250 ms, rate 3
        // gives 333 ms by integer division, and zero or negative gives 500 ms. A rate above 1000
        // gives 0 ms, and a null Integer throws NullPointerException on unboxing.
        if (rate <= 0) {
            minimumEllapsedTime = 500;
        } else {
            minimumEllapsedTime = 1000 / rate;
        }
    }


    /**
     * Tracks an event with just a name.
     * @param name The event name.
     */
    public void track(String name) {
        // Tracks with no category and no extras.
        track(name, null, null);
    }


    public void track(String name, String category) {
        track(name, category, null);
    }


    /**
     * Adds a new event to the log.
     * @param name The name of the event.
     * @param category The event category.
     * @param extras The extra key-pair values.
     */
    public void track(String name, String category, Map<String, Object> extras) {
        // Disabled engines drop events silently; when enabled, headerManager and databaseEngine
        // must already be set by init.
        if (isEnabled) {
            DJIAnalyticsEvent event = headerManager.createEventWithHeaders(name, category, extras);
            databaseEngine.add(event);
        }
    }


    public void track(String name, Map<String, Object> extras) {
        track(name, null, extras);
    }


    public void trackAppRegister() {
        // An existing registered session is closed first, so its end event is created before the
        // new session id is generated; the start event is tracked after it.
        if (!TextUtils.isEmpty(headerManager.getRegisteredSessionId())) {
            track(REGISTERED_SESSION_END_EVENT_NAME, SESSION_EVENT_CATEGORY, null);
        }
        headerManager.generateNewRegisterSessionId();
        track(REGISTERED_SESSION_START_EVENT_NAME, SESSION_EVENT_CATEGORY, null);
    }


    public void trackConnectedSessionEnd() {
        track(CONNECTED_SESSION_END_EVENT_NAME, SESSION_EVENT_CATEGORY, null);
    }


    public void trackConnectedSessionStart() {
        // The connected session start carries the device information map as its extras.
        track(CONNECTED_SESSION_START_EVENT_NAME, SESSION_EVENT_CATEGORY, DJIAnalyticsHeaderManager.getDeviceInfo());
    }


    /**
     * Logs the event when the country code is disabled.
     */
    public void trackDisableCountryCode() {
        track(DISABLE_COUNTRY_CODE_EVENT_NAME, SETTINGS_CATEGORY, null);
    }


    /**
     * Creates an event from a current state callback message from the product.
     * @param state The current flight controller state.
     */
    public void trackFlightControllerStateChanged(DJIFlightControllerCurrentState state) {
        // Only forwards the state to the flight status manager, which derives any flight
        // statistics.
        flightStatsManager.notifyCurrentFlightControllerStateChange(state);
    }


    /**
     * Methods to called when product changes.
     * @param isProductConnected The flag to indicate if product is plugged in.
     */
    public void trackRefreshProductConnectionStatus(boolean isProductConnected) {
        // Connect and disconnect work runs only on a transition; a repeated value with no change
        // skips it.
        if (isProductConnected != this.isProductConnected) {
            this.isProductConnected = isProductConnected;
            if (this.isProductConnected) {
                // On connection the cached product is refreshed before the managers mark the
                // connect.
                product = DJISDKManager.getInstance().getDJIProduct();
                headerManager.markProductConnect();
                flightStatsManager.markProductConnect();
            } else {
                headerManager.markProductDisconnect();
                // On disconnection buffered events are saved to the cache between the header and
                // flight managers' disconnect handling.
                databaseEngine.saveBufferToCache();
                flightStatsManager.markProductDisconnect();
            }
        }
        // Product information is refreshed on every call, including calls where the state did not
        // change.
        headerManager.refreshProductInformation();
        flightStatsManager.refreshProductInformation();
    }


    /**
     * Updates the configuration with a new set of flags.
     * @param currentFlags The flags.
     */
    public void updateConfigBasedOnFlags(DJIFeatureFlags currentFlags) {
        if (currentFlags != null) {
            // Applies each server flag: the enable switch, block size, cache limit, tracking rate
            // and session grace period.
            this.currentFlags = currentFlags;
            isEnabled = currentFlags.isAnalyticsEnabled();
            databaseEngine.setEventBlockSize(currentFlags.getEventCountPerUpload());
            databaseEngine.setDatabaseMaximumSize(currentFlags.getMaximumCacheSize());
            setMinimumElapsedTime(currentFlags.getEventUploadMaximumFrequency());
            headerManager.setConnectionSessionTimeout(currentFlags.getSessionReconnectionGracePeriodTimeInterval());
        } else {
            // By default, keeps the engine enabled
            isEnabled = true;
        }
        // Mission and cache interaction listeners follow the enable state, so disabled analytics
        // stop receiving SDK callbacks.
        if (isEnabled) {
            DJIMissionManager.getInstance().setMissionManagerEventListener(DJIAnalyticsMissionEventListener.getInstance());
            DJISDKCache.getInstance().setInteractionListener(DJIAnalyticsCacheInteractionListener.getInstance());
        } else {
            // The mission listener is detached by setting null, while the cache listener is
            // removed by instance.
            DJIMissionManager.getInstance().setMissionManagerEventListener(null);
            DJISDKCache.getInstance().removeInteractionListener(DJIAnalyticsCacheInteractionListener.getInstance());
        }
        // These two calls run in both branches. The throttler receives the parameter, not the
        // field, so it gets null when no flags were passed.
        DJIProductLifecycleListener.getInstance().setIsAnalyticsEnable(isEnabled);
        RequestThrottler.getInstance().updateThrottling(currentFlags);
    }
}

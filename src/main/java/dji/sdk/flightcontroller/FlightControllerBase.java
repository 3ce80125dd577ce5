/*
 * Keeps a flight controller's live state in step with aircraft telemetry and forwards control and
 * settings calls to the shared SDK cache. Pushed data objects arrive through EventBus at the
 * onEventBackgroundThread overloads, which write into the inherited current state and into the
 * compass, landing gear and flight limitation objects. Most public commands build a
 * FlightController key with cacheKeyFor and perform, get or set it through DJISDKCache. Four
 * received flags, one per push type, gate the system state notification, and the common push
 * handler replays home, limit and battery pushes whose flags are still false. The battery manager
 * and a cache listener on the RtkSupported key also call back into this object.
 */
package dji.sdk.flightcontroller;

import android.location.Location;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIAircraftRemainingBatteryState;
import dji.common.flightcontroller.DJIAttitude;
import dji.common.flightcontroller.DJICompassCalibrationStatus;
import dji.common.flightcontroller.DJIFlightControlState;
import dji.common.flightcontroller.DJIFlightControllerControlMode;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.flightcontroller.DJIFlightControllerNoFlyStatus;
import dji.common.flightcontroller.DJIFlightControllerRemoteControllerFlightMode;
import dji.common.flightcontroller.DJIFlightControllerSmartGoHomeStatus;
import dji.common.flightcontroller.DJIFlightFailsafeOperation;
import dji.common.flightcontroller.DJIFlightOrientationMode;
import dji.common.flightcontroller.DJIGPSSignalStatus;
import dji.common.flightcontroller.DJIGoHomeStatus;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.flightcontroller.DJILandingGearMode;
import dji.common.flightcontroller.DJILandingGearStatus;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.common.flightcontroller.DJILocationCoordinate3D;
import dji.common.flightcontroller.DJIVirtualStickFlightControlData;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.analytics.listener.DJIProductLifecycleListener;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.manager.P3.DeviceTypeManager;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycBatteryStateSetter;
import dji.midware.data.model.P3.DataFlycGetPushBoardRecv;
import dji.midware.data.model.P3.DataFlycGetPushDeformStatus;
import dji.midware.data.model.P3.DataFlycGetPushLimitState;
import dji.midware.data.model.P3.DataFlycGetPushParamsByHash;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataOsdGetPushCommon.FLIGHT_ACTION;
import dji.midware.data.model.P3.DataOsdGetPushCommon.FLYC_STATE;
import dji.midware.data.model.P3.DataOsdGetPushCommon.GOHOME_STATUS;
import dji.midware.data.model.P3.DataOsdGetPushHome;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.battery.BatteryManager;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate.FlightControllerIMUStateChangedCallback;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate.FlightControllerUpdateSystemStateCallback;
import dji.sdk.flightcontroller.rtk.DJIRtk;
import dji.sdk.util.CallbackUtils;
import dji.sdk.util.CompletionTester;
import dji.sdk.util.ConnectivityUtil;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

/**
 * Registered with BatteryManager in the constructor and with DJISDKCache for the RtkSupported key
 * in initSubComponents; onValueChange ignores every other key.
 */
public class FlightControllerBase extends DJIFlightController implements BatteryManager.BatteryStateListener, ValueChangeListener {
    /**
     * Numeric mode codes matching the values mapFlycStateToModes produces, with 255 for unknown;
     * several names share a number, e.g. ATTITUDE_MODE and ATTITUDE_ALT_MODE are both 1,
     * LANDING_MODE and LANDING_ALT_MODE both 2.
     */
    private static final int ATTITUDE_ALT_MODE = 1;
    private static final int ATTITUDE_HOME_MODE = 8;
    private static final int ATTITUDE_MODE = 1;
    private static final int CLICK_GO_MODE = 7;
    private static final int DEFAULT_MODE = 0;
    private static final int GO_HOME_MODE = 4;
    private static final int GPS_HOVER_MODE = 9;
    private static final int GPS_MODE = 10;
    private static final int JOYSTICK_MODE = 5;
    public static String LOG_TAG = "DJIFlightControllerBase";
    private static final int LANDING_ALT_MODE = 2;
    private static final int LANDING_MODE = 2;
    private static final int MANUAL_MODE = 0;
    private static final int NAVI_ADV_GOHOME_MODE = 19;
    private static final int NAVI_ADV_LANDING_MODE = 20;
    private static final int NAVI_GO_MODE = 6;
    private static final int NAVI_POINTING_MODE = 15;
    private static final int NAVI_TRACKING_MODE = 14;
    private static final int NOVICE_MODE = 17;
    private static final int SPORT_MODE = 16;
    private static final int TAKEOFF_MODE = 3;
    private static final int TERRAIN_TRACKING_MODE = 18;
    private static final int TRACK_HEADLOCK_MODE = 22;
    private static final int TRIPOD_GPS_MODE = 21;
    private static final int UNKNOWN_MODE = 255;
    /**
     * Wall-clock milliseconds of the last waypoint mission info push; it stays 0 until the first
     * push, so isVirtualStickControlModeAvailable returns false before then.
     */
    private long lastWaypointMissionTime;
    /**
     * Together with lastCompassCalibrationStatus, this lets the home push handler report Succeeded
     * for exactly one push after a calibration that was last seen in its Vertical step.
     */
    private boolean compassCalibrationPending;
    private ParamInfo forearmLampParam;
    /**
     * Each received flag holds isGetted() of the last processed push of its type; all four must be
     * true before the system state notifier is posted.
     */
    protected boolean commonStateReceived;
    private ValueChangeListener imuStateListener;
    protected ParamInfo imuTempCaliCountParam;
    protected ParamInfo imuTempStartFlagParam;
    protected DJIIMUState imuState;
    protected Location homeLocation;
    /**
     * False while the motors are off, so the home location keeps following the aircraft; set true
     * on the first push with motors up, which freezes it.
     */
    protected boolean homeLocationRecorded;
    protected boolean homeStateReceived;
    /**
     * Ensures the home altitude is sampled once per recorded home point; it is cleared whenever
     * the home push reports no home recorded.
     */
    private boolean homeAltitudeRecorded;
    protected boolean limitStateReceived;
    private DJICompassCalibrationStatus lastCompassCalibrationStatus;
    /**
     * Go-home status of the previous common push, used to turn a GoDownToGround followed by None
     * into a single Completion report.
     */
    private DJIGoHomeStatus lastGoHomeStatus;
    protected String[] pendingStateNames;
    protected boolean smartBatteryStateReceived;

    public FlightControllerBase() {
        this.lastWaypointMissionTime = 0;
        this.pendingStateNames = null;
        this.lastGoHomeStatus = DJIGoHomeStatus.None;
        this.commonStateReceived = false;
        this.homeStateReceived = false;
        this.limitStateReceived = false;
        this.smartBatteryStateReceived = false;
        this.compassCalibrationPending = false;
        this.lastCompassCalibrationStatus = DJICompassCalibrationStatus.Normal;
        this.forearmLampParam = ParamManager.read("g_config.misc_cfg.forearm_lamp_ctrl_0");
        this.homeLocation = null;
        this.homeLocationRecorded = false;
        this.homeAltitudeRecorded = false;
        this.imuStateListener = new ImuStateValueListener(this);
        // Registering here lets EventBus call the onEventBackgroundThread overloads below for each
        // pushed data type.
        EventBus.getDefault().register(this);
        // The current state has to exist before the replay below, because the common push handler
        // writes straight into it.
        setCurrentState(new DJIFlightControllerCurrentState());
        this.imuTempStartFlagParam = ParamManager.read("imu_app_temp_cali.start_flag_0");
        this.imuTempCaliCountParam = ParamManager.read("imu_app_temp_cali.cali_cnt_0");
        // If a common push arrived before this object was built, it is processed now so the state
        // is not empty until the next push; the handler null-checks compass, which is only created
        // later by initSubComponents.
        if (DataOsdGetPushCommon.getInstance().isGetted()) {
            onEventBackgroundThread(DataOsdGetPushCommon.getInstance());
        }
        initSubComponents();
        // Battery events reach onBatteryStateChanged from here on, which can tell the aircraft the
        // battery is unsafe and start go home.
        BatteryManager.getInstance().addListener(this);
    }

    /**
     * Builds a status key for component FlightController at index 0 with the given parameter name;
     * nearly every command and getter in this class goes through it.
     */
    static DJISDKCacheKey cacheKeyFor(String param) {
        return new DJISDKCacheKey.StatusBuilder().component("FlightController").index(Integer.valueOf(0)).paramKey(param).build();
    }

    /**
     * Same as cacheKeyFor but adds a sub-component named by the first argument at the given
     * sub-index, with compParam as the parameter key.
     */
    static DJISDKCacheKey cacheKeyForIndexed(String param, int index, String compParam) {
        return new DJISDKCacheKey.StatusBuilder().component("FlightController").index(Integer.valueOf(0)).subComponent(param).subIndex(Integer.valueOf(index)).paramKey(compParam).build();
    }

    // Maps the flight controller state to {flight control state, sub mode}; 255 means unknown.
    private int[] mapFlycStateToModes(FLYC_STATE state, boolean vision) {
        // Both slots start at 255, so a state not listed below yields 255 for the mode, and only
        // Atti_CL, GPS_CL, GPS_HomeLock and GPS_HotPoint set the sub mode (0, 0, 1 and 2).
        int[] fcState = new int[]{UNKNOWN_MODE, UNKNOWN_MODE};
        DataRcGetPushParams rcFlightModeData = DataRcGetPushParams.getInstance();
        if (FLYC_STATE.Manula == state) {
            fcState[0] = 0;
        } else if (FLYC_STATE.Atti == state) {
            fcState[0] = 1;
        } else if (FLYC_STATE.Atti_CL == state) {
            fcState[0] = 1;
            fcState[1] = 0;
        } else if (FLYC_STATE.Atti_Hover == state) {
            fcState[0] = 1;
        } else if (FLYC_STATE.Atti_Limited == state) {
            fcState[0] = 1;
        } else if (FLYC_STATE.AttiLangding == state) {
            fcState[0] = 2;
        } else if (FLYC_STATE.AutoLanding == state) {
            fcState[0] = 2;
        } else if (FLYC_STATE.AssitedTakeoff == state) {
            fcState[0] = 3;
        } else if (FLYC_STATE.AutoTakeoff == state) {
            fcState[0] = 3;
        } else if (FLYC_STATE.GoHome == state) {
            fcState[0] = 4;
        } else if (FLYC_STATE.GPS_Atti == state) {
            fcState[0] = 10;
        } else if (FLYC_STATE.GPS_Atti_Limited == state) {
            fcState[0] = 10;
        } else if (FLYC_STATE.GPS_Blake == state) {
            fcState[0] = 10;
        } else if (FLYC_STATE.GPS_CL == state) {
            fcState[0] = 10;
            fcState[1] = 0;
        } else if (FLYC_STATE.GPS_HomeLock == state) {
            fcState[0] = 10;
            fcState[1] = 1;
        } else if (FLYC_STATE.GPS_HotPoint == state) {
            fcState[0] = 10;
            fcState[1] = 2;
        } else if (FLYC_STATE.Hover == state) {
            fcState[0] = 10;
        } else if (FLYC_STATE.Joystick == state) {
            fcState[0] = 5;
        } else if (FLYC_STATE.NaviGo == state) {
            fcState[0] = 6;
        } else if (FLYC_STATE.ClickGo == state) {
            fcState[0] = 7;
        } else if (FLYC_STATE.NaviSubMode_Tracking == state) {
            fcState[0] = 14;
        } else if (FLYC_STATE.NaviSubMode_Pointing == state) {
            fcState[0] = 15;
        } else if (FLYC_STATE.SPORT == state) {
            fcState[0] = 16;
        } else if (FLYC_STATE.NOVICE == state) {
            fcState[0] = 17;
        } else if (FLYC_STATE.TERRAIN_TRACKING == state) {
            fcState[0] = 18;
        } else if (FLYC_STATE.NAVI_ADV_GOHOME == state) {
            fcState[0] = 19;
        } else if (FLYC_STATE.NAVI_ADV_LANDING == state) {
            fcState[0] = 20;
        } else if (FLYC_STATE.TRIPOD_GPS == state) {
            fcState[0] = 21;
        } else if (FLYC_STATE.TRACK_HEADLOCK == state) {
            fcState[0] = 22;
        }
        // GPS states become 9 when vision positioning is in use; attitude states become 8 when the
        // multiple-mode switch is off or the mode channel reads 0 or 2.
        if (fcState[0] == 10) {
            if (vision) {
                fcState[0] = 9;
            }
        } else if (fcState[0] == 1) {
            int mode_channel = DataOsdGetPushCommon.getInstance().getModeChannel().value();
            if (!DataOsdGetPushHome.getInstance().isMultipleModeOpen() || mode_channel == 0 || mode_channel == 2) {
                fcState[0] = 8;
            }
        }
        // When the remote controller reports mode 2, the GPS and attitude variants shift up by 3:
        // e.g. GPS_Atti with vision and RC mode 2 goes 10, then 9, then 12; Atti with multiple
        // mode off goes 1, then 8, then 11.
        if ((fcState[0] == 10 || fcState[0] == 8 || fcState[0] == 9) && rcFlightModeData.getMode() == 2) {
            fcState[0] = fcState[0] + 3;
        }
        return fcState;
    }

    /**
     * The compass and flight limitation are always created; RTK, the flight assistant and landing
     * gear only when their support flags are already present in the cache, so a later support
     * change only affects RTK through onValueChange.
     */
    private void initSubComponents() {
        this.compass = new DJICompass();
        this.flightLimitation = new DJIFlightLimitation();
        if (isRtkSupported()) {
            this.rtk = new DJIRtk();
        }
        // Subscribes to RtkSupported so rtk can be created or dropped after construction as the
        // support value changes.
        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createKey("RtkSupported"), this, false);
        if (isIntelligentFlightAssistantSupported()) {
            this.intelligentFlightAssistant = new DJIIntelligentFlightAssistant();
        }
        if (isLandingGearMovable()) {
            this.landingGear = new DJILandingGear();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onStart() {
    }

    /**
     * Empty hook; the params-by-hash push handler forwards every such push here, so a subclass
     * overrides this to react to it.
     */
    protected void onParamsByHash(DataFlycGetPushParamsByHash data) {
    }

    @Override
    public void onBatteryStateChanged(BatteryManager.BatteryEvent event) {
        // A safe battery sends state true to the aircraft and stops; an unsafe one goes through
        // onBatteryUnsafe.
        if (BatteryManager.getInstance().isBatterySafe()) {
            DataFlycBatteryStateSetter stateSetter = DataFlycBatteryStateSetter.getInstance();
            stateSetter.setState(true).send();
            return;
        }
        onBatteryUnsafe();
    }

    @Override
    public void onBatteryUnsafe() {
        DataFlycBatteryStateSetter stateSetter = DataFlycBatteryStateSetter.getInstance();
        stateSetter.setState(false).send();
        // A groundOrSky value of 2 is what the common push handler reports as flying, so go home
        // is only triggered while airborne; it is started with a null callback, so no caller sees
        // the result.
        if (DataOsdGetPushCommon.getInstance().groundOrSky() == 2) {
            goHome(null);
        }
    }

    @Override
    public void autoLanding(DJICompletionCallback callback) {
        // Cache actions like this one run under the FlightController key, and their result reaches
        // the caller through the adapter from Util.getDefaultActionCallback.
        DJISDKCache.getInstance().performAction(cacheKeyFor("AutoLanding"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void cancelAutoLanding(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("CancelAutoLanding"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void cancelGoHome(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("CancelGoHome"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void cancelTakeOff(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("CancelTakeOff"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void confirmLanding(DJICompletionCallback callback) {
        // Reported as not supported for this controller; the same holds for quick spin, terrain
        // follow and landing confirmation below.
        CallbackUtils.notSupportCallback(callback);
    }

    @Override
    public void disableVirtualStickControlMode(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("ExitNavigationMode"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void enableVirtualStickControlMode(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("EnterNavigationMode"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void getControlMode(DJICompletionCallbackWith<DJIFlightControllerControlMode> callback) {
        // Control mode is not supported here, so the callback always receives COMMON_UNSUPPORTED
        // as a failure.
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getFirmwareVersion(DJICompletionCallbackWith<String> callback) {
        // Getters read the named cache value and hand it to the caller through the adapter from
        // Util.getDefaultGetCallback.
        DJISDKCache.getInstance().getValue(cacheKeyFor("FirmwareVersion"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getFlightFailsafeOperation(DJICompletionCallbackWith<DJIFlightFailsafeOperation> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("FlightFailSafeOperation"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getGoHomeAltitude(DJICompletionCallbackWith<Float> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("GoHomeAltitude"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getGoHomeBatteryThreshold(DJICompletionCallbackWith<Integer> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("GoHomeBatteryThreshold"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getHomeLocation(DJICompletionCallbackWith<DJILocationCoordinate2D> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("HomeLocation"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLEDsEnabled(DJICompletionCallbackWith<Boolean> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("LEDsEnabled"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLandImmediatelyBatteryThreshold(DJICompletionCallbackWith<Integer> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("LandImmediatelyBatteryThreshold"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLegacySerialNumber(DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("LegacySerialNumber"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getMultiSideIMUCalibrationStatus(DJICompletionCallbackWith<DJIIMUState> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("IMUState"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public int getNumberOfIMUs() {
        // Returns 0 when no ImuCount value is cached or its data is null, otherwise the cached
        // Integer; the cache is looked up again for each check.
        return (DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("ImuCount")) == null || DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("ImuCount")).getData() == null) ? 0 : ((Integer) DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("ImuCount")).getData()).intValue();
    }

    @Override
    public void getQuickSpinEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackUtils.notSupportCallback(callback);
    }

    @Override
    public void getRemoteControllerFlightModeMappingWithCompletion(DJICompletionCallbackWith<DJIFlightControllerRemoteControllerFlightMode[]> callback) {
        // The RC mode value is read with an SdkKeys key rather than a FlightController key, and
        // RemoteControllerFlightModeCallback turns it into the mapping passed to the caller.
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("Mode"), new RemoteControllerFlightModeCallback(this, callback));
    }

    @Override
    public void getSerialNumber(DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("SerialNumber"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getTerrainFollowModeEnable(DJICompletionCallbackWith<Boolean> callback) {
        CallbackUtils.notSupportCallback(callback);
    }

    @Override
    public void getTripodModeEnabled(DJICompletionCallbackWith<Boolean> callback) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("Tripod"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void goHome(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("GoHome"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public boolean isConnected() {
        return ConnectivityUtil.isFlightControllerConnected;
    }

    @Override
    public boolean isIntelligentFlightAssistantSupported() {
        // Returns false when the cached value or its data is absent; isLandingGearMovable and
        // isOnboardSDKDeviceAvailable follow the same pattern, and initSubComponents relies on
        // these results.
        return (DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IntelligentFlightAssistantSupported")) == null || DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IntelligentFlightAssistantSupported")).getData() == null) ? false : ((Boolean) DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IntelligentFlightAssistantSupported")).getData()).booleanValue();
    }

    @Override
    public void isLandingConfirmationNeeded(DJICompletionCallbackWith<Boolean> callback) {
        CallbackUtils.notSupportCallback(callback);
    }

    @Override
    public boolean isLandingGearMovable() {
        return (DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsLandingGearMovable")) == null || DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsLandingGearMovable")).getData() == null) ? false : ((Boolean) DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsLandingGearMovable")).getData()).booleanValue();
    }

    @Override
    public boolean isOnboardSDKDeviceAvailable() {
        return (DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsOnBoardSDKAvailable")) == null || DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsOnBoardSDKAvailable")).getData() == null) ? false : ((Boolean) DJISDKCache.getInstance().getAvailableValue(cacheKeyFor("IsOnBoardSDKAvailable")).getData()).booleanValue();
    }

    @Override
    public boolean isRtkSupported() {
        // Read from the SDK configuration rather than from the status cache, unlike the other
        // support checks.
        return SdkConfigUtil.toBoolean(SdkConfigUtil.getValue("RtkSupported"));
    }

    // Available only while waypoint mission info keeps being pushed and no hot point, navigation or follow mission runs.
    @Override
    public boolean isVirtualStickControlModeAvailable() {
        boolean virtualStickAvailable = false;
        FLYC_STATE flycState = DataOsdGetPushCommon.getInstance().getFlycState();
        // Returns false at once in a hot point, navigation-go or follow state, or when the last
        // waypoint push is more than 200 ms old; otherwise it waits 200 ms for a fresh push.
        if (!(flycState == FLYC_STATE.GPS_HotPoint || flycState == FLYC_STATE.NaviGo || flycState == FLYC_STATE.NaviMissionFollow || System.currentTimeMillis() - this.lastWaypointMissionTime > 200)) {
            try {
                // Blocks the calling thread; if interrupted, the wait ends early, the trace is
                // printed and the check below still runs.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // E.g. a push at t=0 and a call at t=50 passes the first check and wakes near t=250;
            // with no newer push 250 ms have passed and the result is false, while a push at t=220
            // leaves about 30 ms and gives true.
            if (System.currentTimeMillis() - this.lastWaypointMissionTime < 200) {
                virtualStickAvailable = true;
            }
        }
        return virtualStickAvailable;
    }

    @Override
    public void lockCourseUsingCurrentDirection(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("LockCourseUsingCurrentDirection"), Util.getDefaultActionCallback(callback));
    }

    /**
     * EventBus calls the onEventBackgroundThread overloads off the main thread; this one passes
     * non-empty bytes from the board to the external device callback when one is set.
     */
    public void onEventBackgroundThread(DataFlycGetPushBoardRecv data) {
        if (data.getRecvData().length != 0 && this.mReceiveExternalDeviceDataCallback != null) {
            this.mReceiveExternalDeviceDataCallback.onResult(data.getRecvData());
        }
    }

    public void onEventBackgroundThread(DataFlycGetPushDeformStatus event) {
        // Ignored for empty pushes or when no landing gear object was created at init because the
        // gear was not movable.
        if (event.getRecDataLen() != 0 && this.landingGear != null) {
            this.landingGear.setIsSelfAdaptiveLandingGearOn(event.isDeformProtected());
            // While deform protection is on, the mode is reported as Auto whatever mode the push
            // carries.
            if (event.isDeformProtected()) {
                this.landingGear.setDJILandingGearMode(DJILandingGearMode.Auto);
            } else {
                this.landingGear.setDJILandingGearMode(DJILandingGearMode.find(event.getDeformMode().value()));
            }
            this.landingGear.setDJILandingGearStatus(DJILandingGearStatus.find(event.getDeformStatus().value()));
        }
    }

    public void onEventBackgroundThread(DataFlycGetPushLimitState data) {
        if (data.getRecDataLen() != 0) {
            // Copies the no-fly zone center, status and inner radius into the current state and
            // marks the limit push as received.
            this.limitStateReceived = data.isGetted();
            getCurrentState().setNoFlyZoneCenter(new DJILocationCoordinate2D(data.getLatitude(), data.getLongitude()));
            getCurrentState().setNoFlyStatus(DJIFlightControllerNoFlyStatus.find(data.getAreaState()));
            getCurrentState().setNoFlyZoneRadius(data.getInnerRadius());
        }
    }

    public void onEventBackgroundThread(DataFlycGetPushParamsByHash event) {
        onParamsByHash(event);
    }

    public void onEventBackgroundThread(DataFlycGetPushSmartBattery data) {
        if (data.getRecDataLen() != 0) {
            this.smartBatteryStateReceived = data.isGetted();
            // A fresh status object is made for every push, so readers holding the previous one
            // keep its old values.
            this.currentState.setSmartGoHomeStatus(new DJIFlightControllerSmartGoHomeStatus());
            // Any go-home status value above 0 means the aircraft should go home.
            this.currentState.getSmartGoHomeStatus().setAircraftShouldGoHome(data.getGoHomeStatus().value() > 0);
            this.currentState.getSmartGoHomeStatus().setBatteryPercentageNeededToGoHome(data.getGoHomeBattery());
            this.currentState.getSmartGoHomeStatus().setMaxRadiusAircraftCanFlyAndGoHome(data.getSafeFlyRadius());
            this.currentState.getSmartGoHomeStatus().setRemainingFlightTime(data.getUsefulTime());
            // During auto landing the time needed to go home is reported as the landing time
            // instead of the go-home time.
            if (DataOsdGetPushCommon.getInstance().getFlycState().equals(FLYC_STATE.AutoLanding)) {
                this.currentState.getSmartGoHomeStatus().setTimeNeededToGoHome(data.getLandTime());
            } else {
                this.currentState.getSmartGoHomeStatus().setTimeNeededToGoHome(data.getGoHomeTime());
            }
            this.currentState.getSmartGoHomeStatus().setTimeNeededToLandFromCurrentHeight(data.getLandTime());
        }
    }

    public void onEventBackgroundThread(DataFlycGetPushWayPointMissionInfo dataInfo) {
        // Only the arrival time matters; isVirtualStickControlModeAvailable compares against it.
        this.lastWaypointMissionTime = System.currentTimeMillis();
    }

    public void onEventBackgroundThread(DataOsdGetPushCommon data) {
        // Zero-length pushes are skipped, which covers the unconditional replay from
        // setUpdateSystemStateCallback before any data has arrived.
        if (data.getRecDataLen() != 0) {
            this.commonStateReceived = data.isGetted();
            if (data.getCompassError()) {
                if (this.compass != null) {
                    this.compass.setHasError(true);
                }
            } else if (this.compass != null) {
                this.compass.setHasError(false);
            }
            // Only the first slot of the mapping is used below, both for the go-home status rules
            // and for the flight mode string.
            int[] mappedFlightMode = mapFlycStateToModes(DataOsdGetPushCommon.getInstance().getFlycState(), DataOsdGetPushCommon.getInstance().isVisionUsed());
            boolean failsafe = data.getFlightAction().equals(FLIGHT_ACTION.OUTOF_CONTROL_GOHOME);
            this.currentState.setFailsafe(failsafe);
            this.currentState.setIMUPreheating(!data.isImuPreheatd());
            this.currentState.setVisionSensorsBeingUsed(data.isVisionUsed());
            this.currentState.setUltrasonicError(data.getWaveError());
            this.currentState.setFlightTime(data.getFlyTime());
            // A mapped landing state (2) forces GoDownToGround; otherwise ascending becomes
            // GoUpToHeight and any other value is looked up directly.
            if (mappedFlightMode[0] == 2) {
                this.currentState.setGoHomeStatus(DJIGoHomeStatus.GoDownToGround);
            } else if (data.getGohomeStatus().equals(GOHOME_STATUS.ASCENDING)) {
                this.currentState.setGoHomeStatus(DJIGoHomeStatus.GoUpToHeight);
            } else {
                this.currentState.setGoHomeStatus(DJIGoHomeStatus.find(data.getGohomeStatus().value()));
            }
            // AutoFlyToHomePoint is only kept while the mapped state is landing or go home (4); in
            // any other state it is cleared to None.
            if (mappedFlightMode[0] != 2 && mappedFlightMode[0] != 4 && this.currentState.getGoHomeStatus().equals(DJIGoHomeStatus.AutoFlyToHomePoint)) {
                this.currentState.setGoHomeStatus(DJIGoHomeStatus.None);
            }
            // E.g. landing gives GoDownToGround, the next push with status None reports
            // Completion, and since Completion is then the last status, the push after that
            // reports None again.
            if (this.lastGoHomeStatus.equals(DJIGoHomeStatus.GoDownToGround) && this.currentState.getGoHomeStatus().equals(DJIGoHomeStatus.None)) {
                this.currentState.setGoHomeStatus(DJIGoHomeStatus.Completion);
            }
            this.lastGoHomeStatus = this.currentState.getGoHomeStatus();
            this.currentState.setSatelliteCount(data.getGpsNum());
            // A latitude or longitude of exactly 0 is reported as NaN; height is in tenths, so a
            // raw 123 becomes 12.3.
            this.currentState.setAircraftLocation(new DJILocationCoordinate3D(data.getLatitude() == 0.0d ? Double.NaN : data.getLatitude(), data.getLongitude() == 0.0d ? Double.NaN : data.getLongitude(), ((float) data.getHeight()) / 10.0f));
            this.currentState.setGoingHome(data.getFlycState().equals(FLYC_STATE.GoHome) || data.getFlycState().equals(FLYC_STATE.AutoLanding));
            this.currentState.setMotorsOn(data.isMotorUp());
            // Raw speeds are in tenths, e.g. 25 becomes 2.5.
            this.currentState.setVelocityX(((float) data.getXSpeed()) / 10.0f);
            this.currentState.setVelocityY(((float) data.getYSpeed()) / 10.0f);
            this.currentState.setVelocityZ(((float) data.getZSpeed()) / 10.0f);
            this.currentState.setGpsSignalStatus(DJIGPSSignalStatus.find(data.getGpsLevel()));
            this.currentState.setRemainingBattery(DJIAircraftRemainingBatteryState.find(data.getVoltageWarning()));
            this.currentState.setFlying(data.groundOrSky() == 2);
            // Angles are in tenths: a raw yaw of -1234 gives -123.4 for the attitude and compass
            // heading, but the integer division here truncates it to -123 for the head direction.
            this.currentState.setAttitude(new DJIAttitude(((double) data.getPitch()) / 10.0d, ((double) data.getRoll()) / 10.0d, ((double) data.getYaw()) / 10.0d));
            this.currentState.setAircraftHeadDirection(data.getYaw() / 10);
            if (this.compass != null) {
                this.compass.setHeading(((double) data.getYaw()) / 10.0d);
            }
            // The flight mode comes from the raw controller state value, while the mode string
            // below comes from the mapped code.
            this.currentState.setFlightMode(DJIFlightControllerFlightMode.find(data.getFlycState().value()));
            // On the litchiC device type ultrasonic is always reported as unused, though the
            // height below still follows the sensor's work flag.
            if (DeviceTypeManager.getInstance().getDeviceType().equals(DeviceType.litchiC)) {
                this.currentState.setUltrasonicBeingUsed(false);
            } else {
                this.currentState.setUltrasonicBeingUsed(data.isSwaveWork());
            }
            if (data.isSwaveWork()) {
                // Ultrasonic height is in tenths, e.g. 35 becomes 3.5; 0 is reported while the
                // sensor is not working.
                this.currentState.setUltrasonicHeight(((float) data.getSwaveHeight()) * 0.1f);
            } else {
                this.currentState.setUltrasonicHeight(0.0f);
            }
            this.currentState.setFlightModeString(DJIFlightControlState.find(mappedFlightMode[0]).name());
            // Until motors start, the home location is rebuilt from the aircraft position on every
            // push; the first push with motors up records it, and motors off clears the record so
            // it follows the aircraft again.
            if (!this.homeLocationRecorded) {
                this.homeLocation = new Location("Home Point");
                this.homeLocation.setLatitude(data.getLatitude());
                this.homeLocation.setLongitude(data.getLongitude());
            }
            if (data.isMotorUp()) {
                if (!this.homeLocationRecorded) {
                    this.homeLocation = new Location("Home Point");
                    this.homeLocation.setLatitude(data.getLatitude());
                    this.homeLocation.setLongitude(data.getLongitude());
                    this.homeLocationRecorded = true;
                }
            } else {
                this.homeLocationRecorded = false;
            }
            // Replays home, limit and battery pushes that have arrived but were never processed
            // here, so their received flags can turn true without waiting for the next push.
            if (!(this.homeStateReceived || !DataOsdGetPushHome.getInstance().isGetted())) {
                onEventBackgroundThread(DataOsdGetPushHome.getInstance());
            }
            if (!(this.limitStateReceived || !DataFlycGetPushLimitState.getInstance().isGetted())) {
                onEventBackgroundThread(DataFlycGetPushLimitState.getInstance());
            }
            if (!(this.smartBatteryStateReceived || !DataFlycGetPushSmartBattery.getInstance().isGetted())) {
                onEventBackgroundThread(DataFlycGetPushSmartBattery.getInstance());
            }
            // The notifier is posted only once all four push types have been processed and a
            // system state callback is set.
            if (this.updateSystemStateCallback != null && this.commonStateReceived && this.homeStateReceived && this.limitStateReceived && this.smartBatteryStateReceived) {
                CallbackDispatcher.post(new SystemStateNotifier(this));
            }
            // A pending take-off completion is tested against this push; on success the caller
            // gets a null error, the entry is removed, and the handler's queued message with what
            // 0 for this tester is dropped so it cannot fire later.
            if (DJIBaseComponent.getCompletionCallbackHashMap().containsKey("FLIGHT_CONTROLLER_TAKE_OFF")) {
                CompletionTester tester = (CompletionTester) DJIBaseComponent.getCompletionCallbackHashMap().get("FLIGHT_CONTROLLER_TAKE_OFF");
                if (tester.Verify()) {
                    CallbackDispatcher.postCompletion(tester.mCompletionCallback, null);
                    DJIBaseComponent.getCompletionCallbackHashMap().remove("FLIGHT_CONTROLLER_TAKE_OFF");
                    this.mHandler.removeMessages(0, tester);
                }
            }
            checkCompletionCallback("FLIGHT_CONTROLLER_CANCEL_TAKE_OFF");
            // Runs after every field above is updated, so the lifecycle listener sees the complete
            // state for this push.
            DJIProductLifecycleListener.getInstance().flightControllerStateChanged(this.currentState);
        }
    }

    public void onEventBackgroundThread(DataOsdGetPushHome data) {
        double longitude;
        if (data.getRecDataLen() != 0) {
            this.homeStateReceived = data.isGetted();
            if (this.compass != null) {
                this.compass.setCalibration(data.isCompassCeleing());
                // When calibration is not running the status is Normal, unless the previous push
                // showed Vertical and no success was reported yet; then Succeeded is reported once
                // and the pending flag stops it repeating.
                if (!data.isCompassCeleing()) {
                    this.compass.setCalibrationStatus(DJICompassCalibrationStatus.Normal);
                    if (!(this.compassCalibrationPending || !this.lastCompassCalibrationStatus.equals(DJICompassCalibrationStatus.Vertical))) {
                        this.compass.setCalibrationStatus(DJICompassCalibrationStatus.Succeeded);
                    }
                    this.compassCalibrationPending = true;
                    this.lastCompassCalibrationStatus = DJICompassCalibrationStatus.Normal;
                } else {
                    // While calibrating, the pushed step is stored and the pending flag is cleared
                    // so that leaving calibration after Vertical can report Succeeded.
                    this.compass.setCalibrationStatus(DJICompassCalibrationStatus.find(data.getCompassCeleStatus()));
                    this.lastCompassCalibrationStatus = DJICompassCalibrationStatus.find(data.getCompassCeleStatus());
                    this.compassCalibrationPending = false;
                }
            }
            this.currentState.setGoHomeHeight(data.getGoHomeHeight());
            // Coordinates outside ±90 latitude or ±180 longitude are reported as NaN, e.g. a
            // longitude of 200.0 becomes NaN.
            double latitude = (data.getLatitude() > 90.0d || data.getLatitude() < -90.0d) ? Double.NaN : data.getLatitude();
            if (data.getLongitude() > 180.0d || data.getLongitude() < -180.0d) {
                longitude = Double.NaN;
            } else {
                longitude = data.getLongitude();
            }
            this.currentState.setHomepoint(new DJILocationCoordinate2D(latitude, longitude));
            this.currentState.setHomePointSet(data.isHomeRecord());
            if (data.isHomeRecord()) {
                // The home altitude is captured once per recorded home, at its first push here,
                // from the latest common push height in tenths of a meter.
                if (!this.homeAltitudeRecorded) {
                    this.currentState.setHomePointAltitude(((float) DataOsdGetPushCommon.getInstance().getHeight()) / 10.0f);
                    this.homeAltitudeRecorded = true;
                }
            } else {
                // With no home recorded the altitude is NaN and the flag is reset, so the next
                // recorded home point samples a new altitude.
                this.currentState.setHomePointAltitude(Float.NaN);
                this.homeAltitudeRecorded = false;
            }
            // The orientation mode is only taken from the push while IOC is enabled; otherwise it
            // stays the default aircraft heading.
            DJIFlightOrientationMode mode = DJIFlightOrientationMode.DefaultAircraftHeading;
            if (data.isIOCEnabled()) {
                mode = DJIFlightOrientationMode.find(data.getIOCMode().value());
            }
            this.currentState.setIOCMode(mode);
            this.currentState.setMultipModeOpen(data.isMultipleModeOpen());
            this.currentState.setReachLimitedRadius(data.isReatchLimitDistance());
            this.currentState.setReachLimitedHeight(data.isReatchLimitHeight());
            // The flight limitation gets the same height and radius limit flags as the current
            // state.
            if (this.flightLimitation != null) {
                this.flightLimitation.setReachedMaxFlightHeight(data.isReatchLimitHeight());
                this.flightLimitation.setReachedMaxFlightRadius(data.isReatchLimitDistance());
            }
        }
    }

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        // For the RtkSupported key, a missing or false value drops rtk, and a true value replaces
        // it with a new DJIRtk.
        if (key != null && key.getParamKey().equals("RtkSupported")) {
            if (newValue == null || newValue.getData() == null) {
                this.rtk = null;
            } else if (SdkConfigUtil.toBoolean(newValue.getData())) {
                this.rtk = new DJIRtk();
            } else {
                this.rtk = null;
            }
        }
    }

    @Override
    public void sendDataToOnboardSDKDevice(byte[] data, DJICompletionCallback callback) {
        // The byte array is passed to the cache action as an extra argument.
        DJISDKCache.getInstance().performAction(cacheKeyFor("SendDataToOnboardSDKDevice"), Util.getDefaultActionCallback(callback), data);
    }

    @Override
    public void sendVirtualStickFlightControlData(DJIVirtualStickFlightControlData controlData, DJICompletionCallback callback) {
        // The vertical, roll-pitch and yaw modes, coordinate system and advanced flag are read
        // from the fields at call time, so changes to them apply from the next send.
        DJISDKCache.getInstance().performAction(cacheKeyFor("SendVirtualStickFlightControlData"), Util.getDefaultActionCallback(callback), controlData, this.verticalControlMode, this.rollPitchControlMode, this.yawControlMode, this.rollPitchCoordinateSystem, Boolean.valueOf(this.virtualStickAdvancedModeEnabled));
    }

    @Override
    public void setAutoQuickSpinEnabled(Boolean enabled, DJICompletionCallback callback) {
        CallbackUtils.notSupportCallback(callback);
    }

    @Override
    public void setControlMode(DJIFlightControllerControlMode controlMode, DJICompletionCallback callback) {
        // Always completes with COMMON_UNSUPPORTED.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setFlightFailsafeOperation(DJIFlightFailsafeOperation operation, DJICompletionCallback callback) {
        // Setters write the value under the named key and report through the adapter from
        // Util.getDefaultSetCallback.
        DJISDKCache.getInstance().setValue(cacheKeyFor("FlightFailSafeOperation"), operation, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setFlightOrientationMode(DJIFlightOrientationMode orientationMode, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("FlightOrientationMode"), orientationMode, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setGoHomeAltitude(float altitude, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("GoHomeAltitude"), Float.valueOf(altitude), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setGoHomeBatteryThreshold(int percent, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("GoHomeBatteryThreshold"), Integer.valueOf(percent), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setHomeLocation(DJILocationCoordinate2D homeLocation, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("HomeLocation"), homeLocation, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setHomeLocationUsingAircraftCurrentLocation(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("HomeLocationUsingCurrentAircraftLocation"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void setLEDsEnabled(boolean enabledForAllLEDs, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("LEDsEnabled"), Boolean.valueOf(enabledForAllLEDs), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setLandImmediatelyBatteryThreshold(int percent, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("LandImmediatelyBatteryThreshold"), Integer.valueOf(percent), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setOnIMUStateChangedCallback(FlightControllerIMUStateChangedCallback mImuStateChangedCallback) {
        this.mImuStateChangedCallback = mImuStateChangedCallback;
        if (mImuStateChangedCallback != null) {
            // A non-null callback starts cache updates for IMUState through imuStateListener and
            // also fetches the current value once, so the caller gets a first state without
            // waiting for a change.
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createKey("IMUState"), this.imuStateListener, true);
            getMultiSideIMUCalibrationStatus(new ImuStateCallback(this));
            return;
        }
        // A null callback stops those updates.
        DJISDKCache.getInstance().stopListening(this.imuStateListener);
    }

    @Override
    public void setTerrainFollowModeEnabled(Boolean enabled, DJICompletionCallback callback) {
        CallbackUtils.notSupportCallback(callback);
    }

    // Disabling first reads the current tripod state before writing the new value.
    @Override
    public void setTripodModeEnabled(Boolean enabled, DJICompletionCallback callback) {
        // A null argument fails on unboxing; enabling writes straight to the cache, while
        // disabling hands the new callback to TripodSetCallback through a read of the current
        // value.
        if (enabled.booleanValue()) {
            DJISDKCache.getInstance().setValue(cacheKeyFor("Tripod"), enabled, Util.getDefaultSetCallback(callback));
        } else {
            getTripodModeEnabled(new TripodSetCallback(this, callback));
        }
    }

    @Override
    public void setUpdateSystemStateCallback(FlightControllerUpdateSystemStateCallback updateSystemStateCallback) {
        // After storing the callback, the common and home pushes are replayed so a new callback
        // can receive state without waiting; the common replay already processes an unhandled home
        // push before its gate check.
        super.setUpdateSystemStateCallback(updateSystemStateCallback);
        onEventBackgroundThread(DataOsdGetPushCommon.getInstance());
        onEventBackgroundThread(DataOsdGetPushHome.getInstance());
    }

    @Override
    public void startIMUCalibration(int imuId, DJICompletionCallback callback) {
        // The IMU id is passed as an extra action argument; the overload below starts calibration
        // with no id.
        DJISDKCache.getInstance().performAction(cacheKeyFor("StartIMUCalibrationWithID"), Util.getDefaultActionCallback(callback), Integer.valueOf(imuId));
    }

    @Override
    public void startIMUCalibration(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("StartIMUCalibration"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void takeOff(DJICompletionCallback callback) {
        // Take-off, motor on and motor off are plain cache actions under their own keys.
        DJISDKCache.getInstance().performAction(cacheKeyFor("TakeOff"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void turnOffMotors(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("TurnOffMotors"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void turnOnMotors(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("TurnOnMotors"), Util.getDefaultActionCallback(callback));
    }
}

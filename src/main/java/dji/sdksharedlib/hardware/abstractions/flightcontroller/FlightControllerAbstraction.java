/*
 * Connects the flight controller's pushed telemetry and its request and response commands to the
 * SDK's key-value cache. EventBus delivers pushed data objects to the onEventBackgroundThread
 * handlers, which convert raw units such as tenths, radians and satellite counts and publish them
 * with updateValue under FlightController keys. The annotated getters, setters and actions check
 * their input, then start a midware request whose callback object reports to the caller's
 * Callback2. initialize must run before use: it registers with EventBus, replays the last cached
 * pushes, pushes defaults and fetches the shared ParamStore and CommandHub, and destroy undoes the
 * registration and stops the simulator timer. Fields carry state from one push or command to the
 * next: the simulator state machine and its heartbeat timer, the controller version that picks IMU
 * parameter sets, the IMU count, and the last go-home, compass and waypoint values that let later
 * pushes report transitions.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import android.location.Location;

import dji.common.error.DJIError;
import dji.common.error.DJIFlightControllerError;
import dji.common.flightcontroller.DJIAircraftRemainingBatteryState;
import dji.common.flightcontroller.DJICompassCalibrationStatus;
import dji.common.flightcontroller.DJIFlightControllerAdvancedGoHomeState;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.flightcontroller.DJIFlightControllerRemoteControllerFlightMode;
import dji.common.flightcontroller.DJIFlightFailsafeOperation;
import dji.common.flightcontroller.DJIFlightOrientationMode;
import dji.common.flightcontroller.DJIGPSSignalStatus;
import dji.common.flightcontroller.DJIGoHomeStatus;
import dji.common.flightcontroller.DJIIMUCalibrationStatus;
import dji.common.flightcontroller.DJIIMUSensorState;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.common.flightcontroller.DJISimulatorInitializationData;
import dji.common.flightcontroller.DJISimulatorStateData;
import dji.common.flightcontroller.DJIVirtualStickFlightControlData;
import dji.common.flightcontroller.DJIVirtualStickFlightCoordinateSystem;
import dji.common.flightcontroller.DJIVirtualStickRollPitchControlMode;
import dji.common.flightcontroller.DJIVirtualStickVerticalControlMode;
import dji.common.flightcontroller.DJIVirtualStickYawControlMode;
import dji.common.product.Model;
import dji.common.util.CallbackUtils;
import dji.common.util.LocationUtils;
import dji.common.util.MultiModeEnabledUtil;
import dji.internal.VersionManager;
import dji.log.DJILog;
import dji.logic.rc.RcModeManager;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.manager.P3.ProductTypeUtil;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataEyeGetPushException;
import dji.midware.data.model.P3.DataFlycActiveStatus;
import dji.midware.data.model.P3.DataFlycFunctionControl;
import dji.midware.data.model.P3.DataFlycFunctionControl.FLYC_COMMAND;
import dji.midware.data.model.P3.DataFlycGetFsAction;
import dji.midware.data.model.P3.DataFlycGetParams;
import dji.midware.data.model.P3.DataFlycGetPushAvoid;
import dji.midware.data.model.P3.DataFlycGetPushParamsByHash;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataFlycGetVoltageWarnning;
import dji.midware.data.model.P3.DataFlycGetVoltageWarnning.WarnningLevel;
import dji.midware.data.model.P3.DataFlycJoystick;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.midware.data.model.P3.DataFlycNavigationSwitch.GS_COMMAND;
import dji.midware.data.model.P3.DataFlycSendOnboardData;
import dji.midware.data.model.P3.DataFlycSetHomePoint;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.midware.data.model.P3.DataFlycSetVoltageWarnning;
import dji.midware.data.model.P3.DataFlycStopIoc;
import dji.midware.data.model.P3.DataFlycStopTerrainFollow;
import dji.midware.data.model.P3.DataFlycTerrainFollow;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataOsdGetPushCommon.DroneType;
import dji.midware.data.model.P3.DataOsdGetPushCommon.FLIGHT_ACTION;
import dji.midware.data.model.P3.DataOsdGetPushCommon.FLYC_STATE;
import dji.midware.data.model.P3.DataOsdGetPushCommon.GOHOME_STATUS;
import dji.midware.data.model.P3.DataOsdGetPushCommon.RcModeChannel;
import dji.midware.data.model.P3.DataOsdGetPushHome;
import dji.midware.data.model.P3.DataRcGetPushGpsInfo;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.model.P3.DataSimulatorControl;
import dji.midware.data.model.P3.DataSimulatorGetPushConnectHeartPacket;
import dji.midware.data.model.P3.DataSimulatorGetPushFlightStatusParams;
import dji.midware.data.model.P3.DataSimulatorHeartbeat;
import dji.midware.data.model.base.DataBase;
import dji.midware.data.model.base.DataCommonGetDeviceInfo;
import dji.midware.data.params.P3.ParamInfo;
import dji.midware.util.BytesUtil;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.config.ConfigManager;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.CommandHub;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.ParamStore;
import dji.sdksharedlib.keys.FlightControllerKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply usesNewDataPath and may override the protected hooks. The IMU update methods
 * all pass through readImuCalibrationStatus, which reads and writes the shared
 * imuCalibrationActive flag, so the order in which they run decides which call reports
 * Initialization or Succeed.
 */
public abstract class FlightControllerAbstraction extends HardwareAbstraction {
    /**
     * These match the literal codes written by mapFlycStateToMode into slot 0 of its result. Codes
     * 11 to 13 have no constant because they only come from adding 3 to 8, 9 or 10, and 255 is the
     * value left when no state matched.
     */
    private static final int MODE_CODE_0 = 0;
    private static final int MODE_CODE_1 = 1;
    private static final int MODE_CODE_10 = 10;
    private static final int MODE_CODE_14 = 14;
    private static final int MODE_CODE_15 = 15;
    private static final int MODE_CODE_16 = 16;
    private static final int MODE_CODE_17 = 17;
    private static final int MODE_CODE_2 = 2;
    private static final int MODE_CODE_255 = 255;
    private static final int MODE_CODE_3 = 3;
    private static final int MODE_CODE_4 = 4;
    private static final int MODE_CODE_5 = 5;
    private static final int MODE_CODE_6 = 6;
    private static final int MODE_CODE_7 = 7;
    private static final int MODE_CODE_8 = 8;
    private static final int MODE_CODE_9 = 9;
    /**
     * Compared with String.compareTo, so the order is character by character: "03.02" and "03.10"
     * count as newer. "03.01" itself, and a null firmware version, count as old in turnOnMotors
     * and in the simulator's latitude and longitude conversion.
     */
    private static final String MIN_FIRMWARE_VERSION = "03.01";
    private static final int PARAM_LEVEL_0 = 0;
    private static final int PARAM_LEVEL_1 = 1;
    private static final int PARAM_LEVEL_2 = 2;
    private static final int PARAM_LEVEL_3 = 3;
    static String LOG_TAG = "DJIFlightControllerAbstraction";
    /**
     * Prepended by buildImuParamNames to one of the per-count lists below when the controller
     * version is 16 or more. It is static because it does not depend on the IMU count.
     */
    private static final String[] imuSharedParamNames = new String[]{"g_status.all_gyr_acc.msc_current_side_0", "g_status.all_gyr_acc.msc_sampled_side_0", "g_config.gyr_acc_cfg.msc_require_side_0", "g_status.all_gyr_acc.cali_state_0", "g_status.all_gyr_acc.cali_cnt_0", "g_status.all_gyr_acc.need_cali_type_0"};
    protected CommandHub commandHub;
    ConfigManager configManager = ConfigManager.getInstance();
    protected int flycVersion = -1;
    /**
     * Single-IMU list: the calibration counter and the state read back by updateImuState.
     * queryImuStates requests it when the IMU state has no sub-IMU array.
     */
    private final String[] imuParamNames1 = new String[]{"imu_app_temp_cali.cali_cnt_0", "imu_app_temp_cali.state_0"};
    /**
     * The two- and three-IMU lists name, for each index, the state, calibration count and
     * gyroscope and accelerometer status parameters. After a request fills them,
     * updateSubImu0State to updateSubImu2State read the same names back from ParamManager.
     */
    private final String[] imuParamNames2 = new String[]{"imu_app_temp_cali.state_0", "g_status.acc_gyro[0].state_0", "g_status.acc_gyro[1].state_0", "g_status.acc_gyro[0].cali_cnt_0", "g_status.acc_gyro[1].cali_cnt_0", "g_config.fdi_sensor[0].gyr_stat_0", "g_config.fdi_sensor[1].gyr_stat_0", "g_config.fdi_sensor[0].acc_stat_0", "g_config.fdi_sensor[1].acc_stat_0"};
    private final String[] imuParamNames3 = new String[]{"imu_app_temp_cali.state_0", "g_status.acc_gyro[0].state_0", "g_status.acc_gyro[1].state_0", "g_status.acc_gyro[2].state_0", "g_status.acc_gyro[0].cali_cnt_0", "g_status.acc_gyro[1].cali_cnt_0", "g_status.acc_gyro[2].cali_cnt_0", "g_config.fdi_sensor[0].gyr_stat_0", "g_config.fdi_sensor[1].gyr_stat_0", "g_config.fdi_sensor[2].gyr_stat_0", "g_config.fdi_sensor[0].acc_stat_0", "g_config.fdi_sensor[1].acc_stat_0", "g_config.fdi_sensor[2].acc_stat_0"};
    /**
     * Together with lastCompassCalibrationStatus, this lets the home push report Succeeded once,
     * on the first push after calibration ends while the last stage seen was Vertical.
     */
    private boolean compassCalibrationDone;
    /**
     * Set by the first home push that has a home record. Only that push copies the aircraft height
     * into HomePointAltitude, and a later push without a home record writes NaN but does not clear
     * this flag.
     */
    private boolean homeAltitudeRecorded;
    /**
     * Shared across all IMUs. It goes true when a raw calibration state of 1 to 3 is first seen,
     * and false when 80 or 81 follows, so readImuCalibrationStatus can report Initialization and
     * Succeed as one-time transitions.
     */
    private boolean imuCalibrationActive;
    private boolean reservedFlag = false;
    /**
     * Defaults to 3 until initialize finds an ImuCount value in the connection parameters. It
     * selects how many sub-IMU updates run and which parameter lists are requested.
     */
    protected int imuCount = 3;
    /**
     * Kept between common pushes so that a step from GoDownToGround to None can be reported as
     * Completion.
     */
    private DJIGoHomeStatus lastGoHomeStatus;
    /**
     * Wall-clock time in milliseconds of the last waypoint mission push.
     * isVirtualStickControlModeAvailable compares it with the current time; 0 means no push has
     * been seen yet.
     */
    private long lastWaypointMissionTime;
    private DJICompassCalibrationStatus lastCompassCalibrationStatus;
    /**
     * -1 until the first home push with data, then 1 when beginner mode is on and 0 otherwise.
     * While it is 1, the common push reports Tripod as false whatever the flight state.
     */
    protected int confirmLanding = -1;
    /**
     * Null until initialize runs, so getGoHomeAltitude must not be called before then.
     */
    protected ParamStore paramStore;

    /**
     * Mirrors the simulation-mode bit of the latest home push, including pushes that carry no
     * payload.
     */
    private boolean simulatorStarted = false;
    /**
     * Moved forward by startSimulator, stopSimulator, the connect-heartbeat push and the home
     * push. The timer task reads it on its own thread to decide whether to send a heartbeat.
     */
    private SimulatorState simulatorState;
    /**
     * Created by startSimulator, or by the home push once the state is Running and no timer
     * exists. It is cancelled and nulled when the state reaches Stopped, and again in destroy.
     */
    private Timer simulatorTimer;

    /**
     * Typical start sequence: Connected or Stopped, then Starting when startSimulator sends the
     * command, ResponseReceived on the first connect-heartbeat push, and Running once a heartbeat
     * push arrives while the home push shows simulation mode. Stopping is set by stopSimulator,
     * and Stopped follows when the home push no longer shows simulation mode.
     */
    private enum SimulatorState {
        Disconnected,
        Connected,
        Starting,
        ResponseReceived,
        Running,
        Stopping,
        Stopped
    }

    /**
     * Runs once per second on the simulator Timer thread. It sends a heartbeat only in the active
     * states, so a timer that is still scheduled during Stopping or Stopped sends nothing.
     */
    private class StatusPollTask extends TimerTask {
        @Override
        public void run() {
            if (simulatorState == SimulatorState.Running || simulatorState == SimulatorState.Starting || simulatorState == SimulatorState.ResponseReceived) {
                // Status 1 is sent only while the start command is still unanswered, and 0 during
                // ResponseReceived and Running. Each reply goes to a new PollResponseCallback tied
                // to this task.
                DataSimulatorHeartbeat.getInstance().setStatus(simulatorState == SimulatorState.Starting ? 1 : 0).start(new PollResponseCallback(this));
            }
        }
    }

    /**
     * Chooses how queryFlightSerial gets serial data: true uses the common device-info request,
     * false uses the flight controller active-status request.
     */
    protected abstract boolean usesNewDataPath();

    /**
     * Starts the simulator machine in Connected, so startSimulator is accepted right away. Go-home
     * and compass tracking start from None and Normal, so no transition is reported on the first
     * push.
     */
    public FlightControllerAbstraction() {
        lastWaypointMissionTime = 0;
        simulatorState = SimulatorState.Connected;
        lastGoHomeStatus = DJIGoHomeStatus.None;
        compassCalibrationDone = false;
        lastCompassCalibrationStatus = DJICompassCalibrationStatus.Normal;
        imuCalibrationActive = false;
        homeAltitudeRecorded = false;
    }

    @Override
    protected void registerComponents() {
        // Binds FlightControllerKeys to the runtime subclass, so the annotated getters, setters
        // and actions of both this class and the subclass are found under those keys.
        registerKeyClass(FlightControllerKeys.class, getClass());
    }

    /**
     * Feeds the last cached push singletons through the handlers so the cache is filled without
     * waiting for new pushes. Handlers whose payload length is 0 publish nothing from that
     * payload.
     */
    protected void replayLastEvents() {
        // The common and home pushes are replayed first only when a common push has been received.
        if (DataOsdGetPushCommon.getInstance().isGetted()) {
            onEventBackgroundThread(DataOsdGetPushCommon.getInstance());
            onEventBackgroundThread(DataOsdGetPushHome.getInstance());
        }
        // The IMU handler reached through the params-by-hash replay uses imuCount, which
        // initialize has not yet loaded from the connection parameters at this point, so it runs
        // with the default of 3.
        onEventBackgroundThread(DataFlycGetPushAvoid.getInstance());
        onEventBackgroundThread(DataSimulatorGetPushConnectHeartPacket.getInstance());
        onEventBackgroundThread(DataFlycGetPushParamsByHash.getInstance());
        // The home handler also runs outside the guard above, so the simulator fields and
        // IsSimulatorStarted are refreshed even when no common push has been received.
        onEventBackgroundThread(DataOsdGetPushHome.getInstance());
        onEventBackgroundThread(DataFlycGetPushSmartBattery.getInstance());
        onEventBackgroundThread(DataEyeGetPushException.getInstance());
    }

    /**
     * Seeds keys that no push handler in this class writes. The cached ImuCount key starts at 1
     * here, separate from the imuCount field, which initialize takes from the connection
     * parameters.
     */
    protected void pushDefaultStates() {
        updateValue(Boolean.valueOf(false), keyOf("IsLandingGearMovable"));
        updateValue(Boolean.valueOf(false), keyOf("IsOnBoardSDKAvailable"));
        updateValue(Boolean.valueOf(false), keyOf("RtkSupported"));
        updateValue(Integer.valueOf(1), keyOf("ImuCount"));
        updateValue(Boolean.valueOf(false), keyOf("IntelligentFlightAssistantSupported"));
        updateValue(Boolean.valueOf(true), keyOf("Connection"));
    }

    /**
     * EventBus calls this on a background thread for each common telemetry push and
     * replayLastEvents calls it directly. It converts raw fields to SDK units and enums and
     * derives go-home status, GPS level and mode codes from them.
     */
    public void onEventBackgroundThread(final DataOsdGetPushCommon pushCommon) {
        // A payload length of 0 means the singleton holds no data yet, for example on replay
        // before the first push, so nothing is published.
        if (pushCommon.getRecDataLen() != 0) {
            updateValue(Boolean.valueOf(pushCommon.isVisionUsed()), keyOf("IsVisionSensorBeingUsed"));
            updateValue(Boolean.valueOf(pushCommon.isGpsUsed()), keyOf("IsGpsBeingUsed"));
            updateValue(Integer.valueOf(pushCommon.getFlycVersion()), keyOf("InternalFlightControllerVersion"));
            // Kept for the IMU logic, which switches to the newer parameter sets and calibration
            // path when this value is 16 or more.
            this.flycVersion = pushCommon.getFlycVersion();
            updateValue(DJIFlightControllerFlightMode.find(pushCommon.getFlycState().value()), keyOf("FlightMode"));
            // confirmLanding comes from the home push, so the beginner-mode override here uses
            // whatever value the most recent home push left.
            if (this.confirmLanding == 1) {
                updateValue(Boolean.valueOf(false), keyOf("Tripod"));
            } else {
                updateValue(Boolean.valueOf(DJIFlightControllerFlightMode.find(pushCommon.getFlycState().value()).equals(DJIFlightControllerFlightMode.TripodGPS)), keyOf("Tripod"));
            }
            updateValue(Boolean.valueOf(pushCommon.getCompassError()), keyOf("CompassHasError"));
            // IsFailSafe is true only when the flight action is OUTOF_CONTROL_GOHOME; every other
            // action reports false.
            updateValue(Boolean.valueOf(pushCommon.getFlightAction().equals(FLIGHT_ACTION.OUTOF_CONTROL_GOHOME)), keyOf("IsFailSafe"));
            // The push reports whether the IMU has finished preheating, so the flag is inverted
            // for the IsIMUPreheating key.
            updateValue(Boolean.valueOf(!pushCommon.isImuPreheatd()), keyOf("IsIMUPreheating"));
            updateValue(Boolean.valueOf(pushCommon.getWaveError()), keyOf("UltrasonicError"));
            updateValue(Integer.valueOf(pushCommon.getFlyTime()), keyOf("FlyTime"));
            // Mode codes 2 and 4 from mapFlycStateToMode drive the go-home status below. The
            // current singleton, not the pushCommon argument, is passed in.
            int[] newMode = mapFlycStateToMode(DataOsdGetPushCommon.getInstance().getFlycState(), DataOsdGetPushCommon.getInstance().isVisionUsed());
            DJIGoHomeStatus status = DJIGoHomeStatus.None;
            // Mode code 2, from the landing states, always reports GoDownToGround. Otherwise an
            // ASCENDING go-home status reports GoUpToHeight, and any other value is looked up by
            // its raw number.
            if (newMode[0] == 2) {
                status = DJIGoHomeStatus.GoDownToGround;
            } else if (pushCommon.getGohomeStatus().equals(GOHOME_STATUS.ASCENDING)) {
                status = DJIGoHomeStatus.GoUpToHeight;
            } else {
                status = DJIGoHomeStatus.find(pushCommon.getGohomeStatus().value());
            }
            // AutoFlyToHomePoint is kept only when the mode code is 2 or 4. For example, a push in
            // state GPS_Atti, mode code 10, whose go-home field maps to AutoFlyToHomePoint is
            // published as None.
            if (!(newMode[0] == 2 || newMode[0] == 4 || !status.equals(DJIGoHomeStatus.AutoFlyToHomePoint))) {
                status = DJIGoHomeStatus.None;
            }
            // One push after a descent finishes: GoDownToGround followed by None becomes
            // Completion, and because Completion is then stored as the last status, the next None
            // push is published as None.
            if (this.lastGoHomeStatus.equals(DJIGoHomeStatus.GoDownToGround) && status.equals(DJIGoHomeStatus.None)) {
                status = DJIGoHomeStatus.Completion;
            }
            updateValue(status, keyOf("GoHomeStatus"));
            this.lastGoHomeStatus = status;
            updateValue(Integer.valueOf(pushCommon.getGpsNum()), keyOf("SatelliteCount"));
            // Controllers older than version 6 and the A2, WKM and NAZA drone types get a level
            // derived from the satellite count by gpsLevelFromSatellites. Newer ones report the
            // level directly.
            if (DataOsdGetPushCommon.getInstance().getFlycVersion() < 6 || isLegacyDrone()) {
                updateValue(DJIGPSSignalStatus.find(gpsLevelFromSatellites(pushCommon.getGpsNum())), keyOf("GPSSignalStatus"));
            } else {
                updateValue(DJIGPSSignalStatus.find(pushCommon.getGpsLevel()), keyOf("GPSSignalStatus"));
            }
            // A coordinate of exactly 0.0 is taken as no fix and published as NaN, so listeners
            // can tell a missing position from a real one.
            updateValue(Double.valueOf(pushCommon.getLatitude() == 0.0d ? Double.NaN : pushCommon.getLatitude()), keyOf("AircraftLocationLatitude"));
            updateValue(Double.valueOf(pushCommon.getLongitude() == 0.0d ? Double.NaN : pushCommon.getLongitude()), keyOf("AircraftLocationLongitude"));
            // Height arrives in tenths of a metre: a raw 1234 becomes 123.4.
            updateValue(Float.valueOf(((float) pushCommon.getHeight()) * 0.1f), keyOf("Altitude"));
            updateValue(Boolean.valueOf(pushCommon.getFlycState().equals(FLYC_STATE.GoHome) || pushCommon.getFlycState().equals(FLYC_STATE.AutoLanding)), keyOf("IsGoingHome"));
            updateValue(Boolean.valueOf(pushCommon.isMotorUp()), keyOf("AreMotorsOn"));
            // Speeds arrive in tenths of a metre per second: a raw -35 becomes -3.5.
            updateValue(Float.valueOf(((float) pushCommon.getXSpeed()) / 10.0f), keyOf("VelocityX"));
            updateValue(Float.valueOf(((float) pushCommon.getYSpeed()) / 10.0f), keyOf("VelocityY"));
            updateValue(Float.valueOf(((float) pushCommon.getZSpeed()) / 10.0f), keyOf("VelocityZ"));
            updateValue(DJIAircraftRemainingBatteryState.find(pushCommon.getVoltageWarning()), keyOf("RemainingBattery"));
            // groundOrSky equal to 2 is the flying test; canTakeOff and turnOffMotors use the same
            // comparison.
            updateValue(Boolean.valueOf(pushCommon.groundOrSky() == 2), keyOf("IsFlying"));
            updateValue(Boolean.valueOf(pushCommon.getFlycState() == FLYC_STATE.AutoLanding), keyOf("IsAutoLanding"));
            // Attitude angles arrive in tenths of a degree: a raw yaw of -1795 becomes -179.5. The
            // same yaw value is published again as CompassHeading.
            updateValue(Double.valueOf(((double) pushCommon.getPitch()) / 10.0d), keyOf("AttitudePitch"));
            updateValue(Double.valueOf(((double) pushCommon.getRoll()) / 10.0d), keyOf("AttitudeRoll"));
            updateValue(Double.valueOf(((double) pushCommon.getYaw()) / 10.0d), keyOf("AttitudeYaw"));
            updateValue(Double.valueOf(((double) pushCommon.getYaw()) / 10.0d), keyOf("CompassHeading"));
            updateValue(DJIFlightControllerFlightMode.find(pushCommon.getFlycState().value()).toString(), keyOf("FlightModeKey"));
            // For the litchiC product type, IsUltrasonicBeingUsed is always false, whatever the
            // push reports.
            if (ProductTypeUtil.getInstance().getProductType().equals(ProductType.litchiC)) {
                updateValue(Boolean.valueOf(false), keyOf("IsUltrasonicBeingUsed"));
            } else {
                updateValue(Boolean.valueOf(pushCommon.isSwaveWork()), keyOf("IsUltrasonicBeingUsed"));
            }
            // When the ultrasonic sensor is not working, its height is forced to 0 rather than
            // passing on the raw value; otherwise tenths become metres, so 25 becomes 2.5.
            if (pushCommon.isSwaveWork()) {
                updateValue(Float.valueOf(((float) pushCommon.getSwaveHeight()) * 0.1f), keyOf("UltrasonicHeight"));
            } else {
                updateValue(Float.valueOf(0.0f), keyOf("UltrasonicHeight"));
            }
        }
    }

    /**
     * Handles each home push: compass calibration progress, go-home altitude, home point,
     * orientation mode, limits and beginner mode. It also always drives the simulator state
     * machine and its timer, even when the payload is empty.
     */
    public void onEventBackgroundThread(final DataOsdGetPushHome pushHome) {
        DJIFlightOrientationMode pushMode;
        if (pushHome.getRecDataLen() != 0) {
            updateValue(Boolean.valueOf(pushHome.isCompassCeleing()), keyOf("CompassIsCalibrating"));
            DJICompassCalibrationStatus calibrationStatus = DJICompassCalibrationStatus.Normal;
            // While calibrating, the raw stage is published and remembered, and the done flag is
            // cleared so the end of this run can be reported.
            if (pushHome.isCompassCeleing()) {
                calibrationStatus = DJICompassCalibrationStatus.find(pushHome.getCompassCeleStatus());
                this.lastCompassCalibrationStatus = DJICompassCalibrationStatus.find(pushHome.getCompassCeleStatus());
                this.compassCalibrationDone = false;
            } else {
                calibrationStatus = DJICompassCalibrationStatus.Normal;
                // After calibration ends, Succeeded is published only on the first idle push and
                // only when the last stage seen was Vertical. Later idle pushes report Normal
                // because the done flag is now set and the last stage was reset to Normal.
                if (!(this.compassCalibrationDone || !this.lastCompassCalibrationStatus.equals(DJICompassCalibrationStatus.Vertical))) {
                    calibrationStatus = DJICompassCalibrationStatus.Succeeded;
                }
                this.compassCalibrationDone = true;
                this.lastCompassCalibrationStatus = DJICompassCalibrationStatus.Normal;
            }
            updateValue(calibrationStatus, keyOf("CompassCalibrationStatus"));
            // Published as delivered by the push, with no unit conversion.
            updateValue(Float.valueOf(pushHome.getGoHomeHeight()), keyOf("GoHomeAltitude"));
            if (LocationUtils.validateLatitude(pushHome.getLatitude()) || LocationUtils.validateLongitude(pushHome.getLongitude())) {
                updateValue(Double.valueOf(Double.NaN), keyOf("HomeLocationLatitude"));
                updateValue(Double.valueOf(Double.NaN), keyOf("HomeLocationLongitude"));
            } else {
                updateValue(Double.valueOf(pushHome.getLatitude()), keyOf("HomeLocationLatitude"));
                updateValue(Double.valueOf(pushHome.getLongitude()), keyOf("HomeLocationLongitude"));
            }
            updateValue(Boolean.valueOf(pushHome.isHomeRecord()), keyOf("IsHomePointSet"));
            // The home altitude is taken from the current common push height in tenths, so a
            // height of 15 becomes 1.5, and only the first time a home record is seen.
            if (pushHome.isHomeRecord()) {
                if (!this.homeAltitudeRecorded) {
                    updateValue(Float.valueOf(DataOsdGetPushCommon.getInstance().getHeight() / 10.0f), keyOf("HomePointAltitude"));
                    this.homeAltitudeRecorded = true;
                }
            } else {
                updateValue(Float.valueOf(Float.NaN), keyOf("HomePointAltitude"));
            }
            // With the orientation feature off, DefaultAircraftHeading is reported whatever the
            // raw orientation mode field holds.
            if (pushHome.isIOCEnabled()) {
                pushMode = DJIFlightOrientationMode.find(pushHome.getIOCMode().value());
            } else {
                pushMode = DJIFlightOrientationMode.DefaultAircraftHeading;
            }
            updateValue(pushMode, keyOf("IocMode"));
            updateValue(Short.valueOf(pushHome.getCourseLockAngle()), keyOf("CourseLockAngle"));
            updateValue(Boolean.valueOf(pushHome.isMultipleModeOpen()), keyOf("MultiModeOpen"));
            updateValue(Boolean.valueOf(pushHome.isReatchLimitDistance()), keyOf("HasReachedMaxFlightRadius"));
            updateValue(Boolean.valueOf(pushHome.isReatchLimitHeight()), keyOf("HasReachedMaxFlightHeight"));
            // Stored for the common-push handler, which reports Tripod as false while beginner
            // mode is on.
            this.confirmLanding = pushHome.isBeginnerMode() ? 1 : 0;
            updateValue(Boolean.valueOf(pushHome.isBeginnerMode()), keyOf("NoviceFuncEnabled"));
        }
        // Sits outside the payload check, so a replayed empty home singleton still sets
        // simulatorStarted from whatever that singleton reports.
        this.simulatorStarted = pushHome.isFlycInSimulationMode();
        updateValue(Boolean.valueOf(this.simulatorStarted), keyOf("IsSimulatorStarted"));
        if (this.simulatorStarted) {
            // While a start or stop command is still in progress, the home push must not jump the
            // state machine ahead; otherwise simulation mode means Running.
            if (this.simulatorState != SimulatorState.Starting && this.simulatorState != SimulatorState.Stopping) {
                this.simulatorState = SimulatorState.Running;
            }
        } else if (this.simulatorState != SimulatorState.Starting && this.simulatorState != SimulatorState.ResponseReceived) {
            this.simulatorState = SimulatorState.Stopped;
        } else {
            return;
        }
        // Creates the heartbeat timer when the simulator is found running without one, for example
        // after connecting to an aircraft that is already in simulation.
        if (this.simulatorState == SimulatorState.Running && this.simulatorTimer == null) {
            this.simulatorTimer = new Timer();
            this.simulatorTimer.schedule(new StatusPollTask(), 0, 1000);
        } else if (this.simulatorState == SimulatorState.Stopped && this.simulatorTimer != null) {
            this.simulatorTimer.cancel();
            this.simulatorTimer.purge();
            this.simulatorTimer = null;
        }
    }

    /**
     * Connect-heartbeat pushes advance a pending start by one step each. The Running check comes
     * before the Starting check, so one push moves Starting only to ResponseReceived, and a later
     * push moves it to Running.
     */
    public void onEventBackgroundThread(DataSimulatorGetPushConnectHeartPacket dataSimulatorGetPushConnectHeartPacket) {
        if (this.simulatorState == SimulatorState.ResponseReceived && DataOsdGetPushHome.getInstance().isFlycInSimulationMode()) {
            this.simulatorState = SimulatorState.Running;
        }
        if (this.simulatorState == SimulatorState.Starting) {
            this.simulatorState = SimulatorState.ResponseReceived;
        }
    }

    /**
     * Publishes smart-battery data, and stores the current warning thresholds where the threshold
     * setters read them.
     */
    public void onEventBackgroundThread(final DataFlycGetPushSmartBattery pushSmartBattery) {
        boolean flag = true;
        // An empty payload leaves all battery keys and stored thresholds unchanged.
        if (pushSmartBattery.getRecDataLen() != 0) {
            updateValue(Boolean.valueOf(pushSmartBattery.getGoHomeStatus().value() <= 0 ? false : true), keyOf("AircraftShouldGoHome"));
            updateValue(Integer.valueOf(pushSmartBattery.getGoHomeBattery()), keyOf("BatteryPercentageNeededToGoHome"));
            if (pushSmartBattery.getGoHomeStatus().value() <= 0) {
                flag = false;
            }
            updateValue(Boolean.valueOf(flag), keyOf("AircraftShouldGoHome"));
            updateValue(Float.valueOf(pushSmartBattery.getSafeFlyRadius()), keyOf("MaxRadiusAircraftCanFlyAndGoHome"));
            updateValue(Integer.valueOf(pushSmartBattery.getUsefulTime()), keyOf("RemainingFlightTime"));
            // During auto landing the landing time is reported as the time needed, otherwise the
            // go-home time.
            if (DataOsdGetPushCommon.getInstance().getFlycState().equals(FLYC_STATE.AutoLanding)) {
                updateValue(Integer.valueOf(pushSmartBattery.getLandTime()), keyOf("TimeNeededToGoHome"));
            } else {
                updateValue(Integer.valueOf(pushSmartBattery.getGoHomeTime()), keyOf("TimeNeededToGoHome"));
            }
            // storeValue caches these values instead of publishing them.
            // setLandImmediatelyBatteryThreshold reads GoHomeBatteryThreshold back, so that check
            // only uses a real limit after a battery push has been received.
            storeValue(Integer.valueOf(pushSmartBattery.getLowWarning()), "GoHomeBatteryThreshold");
            storeValue(Integer.valueOf(pushSmartBattery.getSeriousLowWarning()), "LandImmediatelyBatteryThreshold");
            storeValue(Integer.valueOf(pushSmartBattery.getGoHomeBattery()), "CurrentGoHomeBattery");
            storeValue(Integer.valueOf(pushSmartBattery.getLandBattery()), "CurrentLandImmediatelyBattery");
        }
    }

    /**
     * Every params-by-hash push triggers a full IMU refresh from the values ParamManager holds.
     */
    public void onEventBackgroundThread(DataFlycGetPushParamsByHash pushParamsByHash) {
        updateImuOnParams(pushParamsByHash);
    }

    /**
     * The push argument is not read; the current values are re-read from ParamManager and
     * republished for each IMU. Passing null and -1 means no DJIIMUState is filled and each IMU's
     * own calibration counter is used.
     */
    protected void updateImuOnParams(DataFlycGetPushParamsByHash pushParamsByHash) {
        // Counts other than 1, 2 and 3 publish nothing.
        switch (this.imuCount) {
            case 1:
                updateImuState(null);
                return;
            case 2:
                updateSubImu0State(null, -1);
                updateSubImu1State(null, -1);
                return;
            case 3:
                updateSubImu0State(null, -1);
                updateSubImu1State(null, -1);
                updateSubImu2State(null, -1);
                return;
            default:
                return;
        }
    }

    /**
     * Only the arrival time is kept; isVirtualStickControlModeAvailable compares it with the
     * current time.
     */
    public void onEventBackgroundThread(final DataFlycGetPushWayPointMissionInfo pushWayPointMissionInfo) {
        this.lastWaypointMissionTime = System.currentTimeMillis();
    }

    public void onEventBackgroundThread(DataFlycGetPushAvoid pushAvoid) {
        updateValue(Boolean.valueOf(pushAvoid.isVisualSensorEnable()), keyOf("IsVisionSensorEnable"));
        updateValue(Boolean.valueOf(pushAvoid.isVisualSensorWork()), keyOf("IsVisionSensorWork"));
    }

    /**
     * When the aircraft is not in advanced go-home, the state is reset to None instead of passing
     * on a stale raw value.
     */
    public void onEventBackgroundThread(DataEyeGetPushException pushException) {
        if (pushException.isInAdvanceHoming()) {
            updateValue(Boolean.valueOf(true), keyOf("FlightControllerIsInAdvancedGoHome"));
            updateValue(DJIFlightControllerAdvancedGoHomeState.find(pushException.getAdvanceGoHomeState().value()), keyOf("AdvancedGoHomeState"));
        } else {
            updateValue(Boolean.valueOf(false), keyOf("FlightControllerIsInAdvancedGoHome"));
            updateValue(DJIFlightControllerAdvancedGoHomeState.None, keyOf("AdvancedGoHomeState"));
        }
        if (pushException.isInPreciseLanding()) {
            updateValue(Boolean.valueOf(true), keyOf("IsInPreciseLanding"));
        } else {
            updateValue(Boolean.valueOf(false), keyOf("IsInPreciseLanding"));
        }
    }

    /**
     * Builds one simulator state snapshot per push. The first eight floats of the payload are
     * decoded by readSimulatorFloat as roll, pitch, yaw, X, Y and Z positions, latitude and
     * longitude.
     */
    public void onEventBackgroundThread(DataSimulatorGetPushFlightStatusParams pushSimulatorFlightStatusParams) {
        DJISimulatorStateData data = new DJISimulatorStateData();
        data.setMotorsOn(pushSimulatorFlightStatusParams.hasMotorTurnedOn());
        data.setFlying(pushSimulatorFlightStatusParams.isInTheAir());
        // Angles arrive in radians: 0.5 becomes about 28.65 degrees. Pitch is negated, so a raw
        // 0.1 becomes about -5.73 degrees.
        data.setRoll((float) (readSimulatorFloat(pushSimulatorFlightStatusParams, 0) * 180.0f / 3.141592653589793d));
        data.setPitch(-(float) (readSimulatorFloat(pushSimulatorFlightStatusParams, 1) * 180.0f / 3.141592653589793d));
        data.setYaw((float) (readSimulatorFloat(pushSimulatorFlightStatusParams, 2) * 180.0f / 3.141592653589793d));
        data.setPositionX(readSimulatorFloat(pushSimulatorFlightStatusParams, 3));
        data.setPositionY(readSimulatorFloat(pushSimulatorFlightStatusParams, 4));
        data.setPositionZ(readSimulatorFloat(pushSimulatorFlightStatusParams, 5));
        // With no known firmware version or one not above "03.01", latitude and longitude are
        // converted from radians. Newer firmware values are passed through as degrees.
        if (VersionManager.getInstance().getFirmwareVersion() == null || VersionManager.getInstance().getFirmwareVersion().compareTo(MIN_FIRMWARE_VERSION) <= 0) {
            data.setLatitude((((double) readSimulatorFloat(pushSimulatorFlightStatusParams, 6)) * 180.0d) / 3.141592653589793d);
            data.setLongitude((((double) readSimulatorFloat(pushSimulatorFlightStatusParams, 7)) * 180.0d) / 3.141592653589793d);
        } else {
            data.setLatitude((double) readSimulatorFloat(pushSimulatorFlightStatusParams, 6));
            data.setLongitude((double) readSimulatorFloat(pushSimulatorFlightStatusParams, 7));
        }
        updateValue(data, keyOf("SimulatorState"));
    }

    /**
     * Read through paramStore, which is only set in initialize; GoHomeAltitudeCallback turns the
     * stored value into the caller's result.
     */
    @ControllerParamName(name = "GoHomeAltitude")
    public void getGoHomeAltitude(Callback2 callback) {
        this.paramStore.readParam("g_config.go_home.fixed_go_home_altitude_0", new GoHomeAltitudeCallback(this, callback));
    }

    @ControllerParamName(name = "AircraftName")
    public void getAircraftName(Callback2 callback) {
    }

    @ParamName(name = "AircraftName")
    public void setAircraftName(String aircraftName, Callback2 callback) {
    }

    /**
     * Each of these getters sends a fresh parameter read request for one parameter name and lets
     * its named callback convert the answer.
     */
    @ControllerParamName(name = "MaxFlightHeight")
    public void getMaxFlightHeight(Callback2 callback) {
        String[] infos = new String[]{"g_config.flying_limit.max_height_0"};
        new DataFlycGetParams().setInfos(infos).start(new MaxHeightCallback(this, callback));
    }

    @ControllerParamName(name = "MaxFlightRadius")
    public void getMaxFlightRadius(Callback2 callback) {
        String[] infos = new String[]{"g_config.flying_limit.max_radius_0"};
        new DataFlycGetParams().setInfos(infos).start(new MaxRadiusCallback(this, callback));
    }

    @ControllerParamName(name = "MaxFlightRadiusEnabled")
    public void getMaxFlightRadiusEnabled(Callback2 callback) {
        String[] infos = new String[]{"g_config.advanced_function.radius_limit_enabled_0"};
        new DataFlycGetParams().setInfos(infos).start(new RadiusLimitEnabledCallback(this, callback));
    }

    @ParamName(name = "MaxFlightHeight")
    public void setMaxFlightHeight(float maxHeight, Callback2 callback) {
        // Accepts 20 to 500 inclusive; for example 19.5 fails with COMMON_PARAM_ILLEGAL and sends
        // nothing.
        if (maxHeight < 20.0f || maxHeight > 500.0f) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            DataFlycSetParams setParams = new DataFlycSetParams();
            setParams.setInfos(new String[]{"g_config.flying_limit.max_height_0"});
            setParams.setValues(Float.valueOf(maxHeight));
            setParams.start(new SetFlightControllerCallback(this, callback));
        }
    }

    @ParamName(name = "MaxFlightRadius")
    public void setMaxFlightRadius(double maxRadius, Callback2 callback) {
        // Accepts 15 to 500 inclusive; 14.9 fails without a request.
        if (maxRadius < 15.0d || maxRadius > 500.0d) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            DataFlycSetParams setParams = new DataFlycSetParams();
            setParams.setInfos(new String[]{"g_config.flying_limit.max_radius_0"});
            setParams.setValues(Double.valueOf(maxRadius));
            setParams.start(new SetFlyingLimitCallback(this, callback));
        }
    }

    @ParamName(name = "MaxFlightRadiusEnabled")
    public void setMaxFlightRadiusEnabled(boolean isEnabled, Callback2 callback) {
        DataFlycSetParams setParams = new DataFlycSetParams();
        setParams.setInfos(new String[]{"g_config.advanced_function.radius_limit_enabled_0"});
        // The firmware parameter is an integer, so true is written as 1 and false as 0.
        setParams.setValues(Integer.valueOf(isEnabled ? 1 : 0));
        setParams.start(new SetRadiusLimitCallback(this, callback));
    }

    @ParamName(name = "GeoFeatureInSimulatorEnabled")
    public void setGeoFeatureInSimulatorEnabled(boolean enabled, Callback2 callback) {
        DataFlycSetParams setParams = new DataFlycSetParams();
        setParams.setInfos(new String[]{"g_config.airport_limit_cfg.cfg_sim_disable_limit_0"});
        // The parameter is a disable flag, so the value is inverted: enabling writes 0 and
        // disabling writes 1.
        setParams.setValues(Integer.valueOf(enabled ? 0 : 1));
        setParams.start(new SetAirportLimitCallback(this, callback));
    }

    @ParamName(name = "TerrainFollowModeEnabled")
    public void setTerrainFollowEnabled(Boolean isEnabled, Callback2 callback) {
        // Enabling goes through enterNavigationMode first and EnterNavigationModeCallback gets its
        // result; disabling sends the stop command directly.
        if (isEnabled.booleanValue()) {
            enterNavigationMode(new EnterNavigationModeCallback(this, callback));
        } else {
            DataFlycStopTerrainFollow.getInstance().start(new ForwardSuccessCallback(this, callback));
        }
    }

    @ActionCommand(name = "PauseTerrainFollowMode")
    public void pauseTerrainFollow(Callback2 callback) {
        DataFlycTerrainFollow.getInstance().pause().start(new ForwardObjectCallback(this, callback));
    }

    @ActionCommand(name = "ResumeTerrainFollowMode")
    public void resumeTerrainFollow(Callback2 callback) {
        DataFlycTerrainFollow.getInstance().resume().start(new ForwardRawCallback(this, callback));
    }

    @ControllerParamName(name = "TerrainFollowModeEnabled")
    public void isTerrainFollowEnabled(Callback2 callback) {
        // Answered from the cached common push without a request. It fails when no common push
        // data has been received.
        if (DataOsdGetPushCommon.getInstance().getRecData() != null) {
            if (DataOsdGetPushCommon.getInstance().getFlycState().equals(FLYC_STATE.TERRAIN_TRACKING)) {
                CallbackUtils.onSuccess(callback, Boolean.valueOf(true));
            } else {
                CallbackUtils.onSuccess(callback, Boolean.valueOf(false));
            }
        } else {
            CallbackUtils.onFailure(callback);
        }
    }

    @ParamName(name = "GoHomeAltitude")
    public void setGoHomeAltitude(float altitude, Callback2 callback) {
        // Distinct errors for too low, below 20, and too high, above 500, so callers can report
        // which limit was crossed.
        if (altitude < 20.0f) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.GOHOME_ALTITUDE_TOO_LOW);
        } else if (altitude > 500.0f) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.GOHOME_ALTITUDE_TOO_HIGH);
        } else {
            String[] infos = new String[]{"g_config.go_home.fixed_go_home_altitude_0"};
            // The current parameter is read first; SetGoHomeAltitudeCallback receives that result
            // together with the ParamInfo and the requested altitude.
            ParamInfo info = ParamManager.read("g_config.go_home.fixed_go_home_altitude_0");
            DataFlycGetParams.getInstance().setInfos(infos).start(new SetGoHomeAltitudeCallback(this, info, altitude, callback));
        }
    }

    @ControllerParamName(name = "InternalSerialNumber")
    public void getInternalSerialNumber(Callback2 callback) {
        // Without a callback no request is sent. A new active-status request copies the version
        // from the shared singleton so the shared instance's settings are left alone.
        if (callback != null) {
            DataFlycActiveStatus activeStatus = new DataFlycActiveStatus();
            activeStatus.setVersion(DataFlycActiveStatus.getInstance().getVersion()).setType(DataBase.RequestType.GET).start(new InternalSerialCallback(this, activeStatus, callback));
        }
    }

    @ControllerParamName(name = "SerialNumber")
    public void getSerialNumber(Callback2 callback) {
        // Index 0 selects the serial number in the callbacks of queryFlightSerial;
        // getFullSerialNumberHash passes 2 to the same path.
        queryFlightSerial(callback, 0);
    }

    @ControllerParamName(name = "LegacySerialNumber")
    public void getLegacySerialNumber(Callback2 callback) {
        if (callback != null) {
            DataFlycActiveStatus activeStatus = new DataFlycActiveStatus();
            activeStatus.setVersion(DataFlycActiveStatus.getInstance().getVersion()).setType(DataBase.RequestType.GET).start(new LegacySerialCallback(this, activeStatus, callback));
        }
    }

    @ControllerParamName(name = "FullSerialNumberHash")
    public void getFullSerialNumberHash(Callback2 callback) {
        queryFlightSerial(callback, 2);
    }

    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(Callback2 callback) {
        DataCommonGetVersion commonPull = new DataCommonGetVersion();
        commonPull.setDeviceType(DeviceType.FLYC);
        // The request object itself is handed to the callback so the callback can read the version
        // fields from it.
        commonPull.start(new FirmwareVersionCallback(this, commonPull, callback));
    }

    @ControllerParamName(name = "IMUState")
    public void getImuState(Callback2 callback) {
        // Version 16 or newer reads the shared names plus the per-count names in one request and
        // lets ImuCalibrationStateCallback build the state.
        if (this.flycVersion >= 16) {
            new DataFlycGetParams().setInfos(buildImuParamNames()).start(new ImuCalibrationStateCallback(this, callback));
            return;
        }
        // Older controllers get a DJIIMUState sized by imuCount and a query chosen by how many
        // sub-IMU entries it holds; -1 tells the updaters to read each IMU's own counter.
        DJIIMUState state = new DJIIMUState(this.imuCount);
        state.setMultiSideCalibrationType(false);
        queryImuStates(state, -1, callback);
    }

    @ControllerParamName(name = "HomeLocation")
    public void getHomeLocation(Callback2 callback) {
        if (callback != null) {
            // Built from the cached home push, so no request is sent and the coordinates are as of
            // the last push.
            DJILocationCoordinate2D coordinate2D = new DJILocationCoordinate2D(DataOsdGetPushHome.getInstance().getLatitude(), DataOsdGetPushHome.getInstance().getLongitude());
            if (coordinate2D != null) {
                CallbackUtils.onSuccess(callback, coordinate2D);
            } else {
                CallbackUtils.onFailure(callback, DJIFlightControllerError.FLIGHT_CONTROLLER_OBJECT_EMPTY_OR_NOT_AVAILABLE);
            }
        }
    }

    @ActionCommand(name = "HomeLocationUsingCurrentAircraftLocation")
    public void setHomeLocationToAircraft(final Callback2 callback) {
        // A GPS level below 4 is rejected before any command is sent.
        if (DataOsdGetPushCommon.getInstance().getGpsLevel() < 4) {
            if (callback != null) {
                CallbackUtils.onFailure(callback, DJIFlightControllerError.FLIGHT_CONTROLLER_GPS_IS_NOT_HIGH_ENOUGH);
            }
        } else {
            DataFlycSetHomePoint.getInstance().setHomeType(DataFlycSetHomePoint.HomeType.AIRCRAFT).start(new FlightErrorCallback(this, callback));
        }
    }

    @ControllerParamName(name = "Mode")
    public void getMode(final Callback2 callback) {
        int channelStart = 0;
        int channelEnd;
        // The model comes from the SDK config. Mavic Pro reports two switch positions from
        // channels 1 and 2, every other model three positions from channels 0, 1 and 2.
        if (((Model) SdkConfigUtil.getValue("ModelName")).equals(Model.MavicPro)) {
            channelEnd = 2;
            channelStart = 1;
        } else {
            channelEnd = 3;
        }
        DJIFlightControllerRemoteControllerFlightMode[] resultArray = new DJIFlightControllerRemoteControllerFlightMode[channelEnd];
        int i = channelStart;
        // i runs from channelStart to channelStart plus channelEnd, minus one, and fills the array
        // from index 0; for Mavic Pro, channels 1 and 2 land in slots 0 and 1. Channels that
        // toRemoteFlightMode cannot map leave null in their slot.
        while (i < channelStart + channelEnd) {
            resultArray[i - channelStart] = toRemoteFlightMode(RcModeManager.getInstance().getChannel(i));
            i++;
        }
        callback.onSuccess(resultArray);
    }

    @ControllerParamName(name = "LEDsEnabled")
    public void getLEDsEnabled(Callback2 callback) {
        String[] infos = new String[]{"g_config.misc_cfg.forearm_lamp_ctrl_0"};
        new DataFlycGetParams().setInfos(infos).start(new ForearmLampCallback(this, callback));
    }

    @ParamName(name = "LEDsEnabled")
    public void setLEDsEnabled(boolean enabled, Callback2 callback) {
        DataFlycSetParams setParams = new DataFlycSetParams();
        setParams.setInfos(new String[]{"g_config.misc_cfg.forearm_lamp_ctrl_0"});
        setParams.setValues(Integer.valueOf(enabled ? 1 : 0));
        // The set request reports through the same ForearmLampCallback type used by the getter.
        setParams.start(new ForearmLampCallback(this, callback));
    }

    @ParamName(name = "GoHomeBatteryThreshold")
    public void setGoHomeBatteryThreshold(int goHomeThreshold, Callback2 callback) {
        // Go-home threshold must be 15 to 50 percent inclusive and is written as the first warning
        // level.
        if (goHomeThreshold > 50 || goHomeThreshold < 15) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.COMMON_PARAM_ILLEGAL);
        } else {
            setBatteryWarning(goHomeThreshold, WarnningLevel.First, callback);
        }
    }

    @ParamName(name = "LandImmediatelyBatteryThreshold")
    public void setLandImmediatelyBatteryThreshold(int threshold, Callback2 callback) {
        // The upper bound is the go-home threshold stored by the last smart-battery push. For
        // example, with 30 stored, 10 to 30 is accepted and 31 fails.
        int goHomeThreshold = SdkConfigUtil.toInt((Object) SdkConfigUtil.getRawValue("GoHomeBatteryThreshold"));
        if (threshold < 10 || threshold > goHomeThreshold) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            setBatteryWarning(threshold, WarnningLevel.Second, callback);
        }
    }

    @ParamName(name = "FlightFailSafeOperation")
    public void setFlightFailSafeOperation(DJIFlightFailsafeOperation djiFlightFailsafeOperation, Callback2 callback) {
        // Unknown is rejected; every other value is written as its raw integer to the fail-safe
        // action parameter.
        if (djiFlightFailsafeOperation == DJIFlightFailsafeOperation.Unknown) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            new DataFlycSetParams().setParam("g_config.fail_safe.protect_action_0", Integer.valueOf(djiFlightFailsafeOperation.value())).start(new PlainCallback(this, callback));
        }
    }

    @ControllerParamName(name = "FlightFailSafeOperation")
    public void getFlightFailSafeOperation(final Callback2 callback) {
        if (callback != null) {
            // Without a callback no request is sent.
            DataFlycGetFsAction.getInstance().start(new FailsafeActionCallback(this, callback));
        }
    }

    @ParamName(name = "FlightOrientationMode")
    public void setFlightOrientationMode(DJIFlightOrientationMode djiFlightOrientationMode, Callback2 callback) {
        if (djiFlightOrientationMode == null && callback != null) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.MISSION_RESULT_FAILED);
            return;
        }
        // DefaultAircraftHeading only stops the orientation feature. Every other mode needs
        // navigation mode first, and OrientationModeCallback carries the requested mode on to the
        // next step.
        if (djiFlightOrientationMode == DJIFlightOrientationMode.DefaultAircraftHeading) {
            setAircraftHeadingMode(callback);
        } else {
            enterNavigationMode(new OrientationModeCallback(this, djiFlightOrientationMode, callback));
        }
    }

    @ControllerParamName(name = "IsVirtualStickControlModeAvailable")
    public void isVirtualStickControlModeAvailable(Callback2 callback) {
        boolean z = true;
        if (callback != null) {
            FLYC_STATE flyMode = DataOsdGetPushCommon.getInstance().getFlycState();
            // While the controller is in a hotpoint, NaviGo or mission-follow state, the answer is
            // false at once.
            if (flyMode == FLYC_STATE.GPS_HotPoint || flyMode == FLYC_STATE.NaviGo || flyMode == FLYC_STATE.NaviMissionFollow) {
                callback.onSuccess(Boolean.valueOf(false));
                return;
            }
            // The answer depends on how recent the last waypoint push is. More than 200 ms old
            // gives false at once; otherwise the calling thread sleeps 200 ms and checks again,
            // and the result is true only if a push arrived under 200 ms before the second check.
            if (System.currentTimeMillis() - this.lastWaypointMissionTime > 200) {
                callback.onSuccess(Boolean.valueOf(false));
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() - this.lastWaypointMissionTime >= 200) {
                z = false;
            }
            callback.onSuccess(Boolean.valueOf(z));
        }
    }

    @ControllerParamName(name = "GeoFeatureInSimulatorEnabled")
    public void isGeoFeatureInSimulatorEnabled(Callback2 callback) {
        String[] infos = new String[]{"g_config.airport_limit_cfg.cfg_sim_disable_limit_0"};
        new DataFlycGetParams().setInfos(infos).start(new AirportLimitEnabledCallback(this, callback));
    }

    @ParamName(name = "HomeLocation")
    public void setHomeLocation(DJILocationCoordinate2D homeLocation, Callback2 callback) {
        double latitude = homeLocation.getLatitude();
        double longitude = homeLocation.getLongitude();
        // Coordinates outside plus or minus 90 latitude or plus or minus 180 longitude are
        // rejected before the distance checks.
        if (latitude < -90.0d || latitude > 90.0d || longitude < -180.0d || longitude > 180.0d) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.FLIGHT_CONTROLLER_INVALID_PARAMETER);
        } else if (isHomePointNearby(homeLocation)) {
            // The home point command takes radians: 22.5 degrees becomes about 0.3927.
            latitude = LocationUtils.DegreeToRadian(latitude);
            longitude = LocationUtils.DegreeToRadian(longitude);
            DataFlycSetHomePoint.getInstance().setHomeType(DataFlycSetHomePoint.HomeType.APP).setLocation(latitude, longitude).setAccuracy((byte) 100).start(new FlightErrorCallback(this, callback));
        } else if (callback != null) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.HOMEPOINT_TOO_FAR);
        }
    }

    @ActionCommand(name = "AutoLanding")
    public void autoLanding(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.AUTO_LANDING, callback);
    }

    @ActionCommand(name = "CancelAutoLanding")
    public void cancelAutoLanding(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.DropLanding, callback);
    }

    @ActionCommand(name = "CancelGoHome")
    public void cancelGoHome(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.DropGohome, callback);
    }

    @ActionCommand(name = "CancelTakeOff")
    public void cancelTakeOff(Callback2 callback) {
        // Same command path as executeFlycCommand, but the result goes through
        // NullableErrorCallback instead of FlightErrorCallback.
        DataFlycFunctionControl.getInstance().setCommand(FLYC_COMMAND.DropTakeOff).start(new NullableErrorCallback(this, callback));
    }

    @ActionCommand(name = "confirmLanding")
    public void confirmLanding(Callback2 callback) {
        // The confirmation is sent as the ForceLanding command.
        DataFlycFunctionControl.getInstance().setCommand(FLYC_COMMAND.ForceLanding).start(new FlightErrorCallback(this, callback));
    }

    public boolean canTakeOff() {
        // Take-off is refused only when the motors are on and groundOrSky reports 2, the flying
        // test used by the common push.
        return !DataOsdGetPushCommon.getInstance().isMotorUp() || DataOsdGetPushCommon.getInstance().groundOrSky() != 2;
    }

    @ActionCommand(name = "GoHome")
    public void goHome(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.GOHOME, callback);
    }

    @ActionCommand(name = "LockCourseUsingCurrentDirection")
    public void lockCourseUsingCurrentDirection(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.HOMEPOINT_LOC, callback);
    }

    @ActionCommand(name = "StartSimulator")
    public void startSimulator(final Callback2 callback, DJISimulatorInitializationData simulator) {
        DJILog.d("StartSimulator", "click");
        // A start is accepted only from Connected or Stopped. Starting again while a start is
        // pending or the simulator is running fails with COMMON_PARAM_ILLEGAL.
        if (this.simulatorState == SimulatorState.Connected || this.simulatorState == SimulatorState.Stopped) {
            // Rejects a null setup, invalid coordinates, an update frequency outside 2 to 150, or
            // a satellite count outside 0 to 20.
            if (simulator == null || !LocationUtils.checkValidGPSCoordinate(simulator.latitude, simulator.longitude) || simulator.simulationStateUpdateFrequency > 150 || simulator.simulationStateUpdateFrequency < 2 || simulator.numOfSatellites < 0 || simulator.numOfSatellites > 20) {
                CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
                return;
            } else {
                // The state moves to Starting and the heartbeat timer starts before the start
                // command goes out, so heartbeats with status 1 are sent while the start is
                // unconfirmed.
                this.simulatorState = SimulatorState.Starting;
                this.simulatorTimer = new Timer();
                this.simulatorTimer.schedule(new StatusPollTask(), 0, 1000);
                // The interval is 600 divided by the update frequency, cut to an integer: 20 Hz
                // gives 30, 7 Hz gives 85, 150 Hz gives 4. The command's own result is ignored;
                // progress is tracked through the heartbeat and home pushes.
                DataSimulatorControl.getInstance().setLatitude(simulator.latitude).setLongitude(simulator.longitude).setHeight(0.0d).setInterval((int) (600.0f / simulator.simulationStateUpdateFrequency)).setSimulationEnabled(true).setWindEnabled(false).setGpsNoiseEnabled(false).setSatelliteCount(simulator.numOfSatellites).setPushAttitude(true).setPushVelocity(true).setPushPosition(true).setPushGps(true).setPushMotor(true).setPushBattery(true).setPushImu(true).setPushCompass(true).setPushBarometer(true).setPushRc(true).setPushStatus(true).toStartCommand().start(new NoOpCallback(this));
            }
        } else {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        }
    }

    @ActionCommand(name = "StopSimulator")
    public void stopSimulator(Callback2 callback) {
        // Stopping is allowed only from Running. A disconnected simulator and every other state
        // fail with different errors.
        if (this.simulatorState == SimulatorState.Disconnected) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_DISCONNECTED);
        } else if (this.simulatorState == SimulatorState.Running) {
            this.simulatorState = SimulatorState.Stopping;
            DataSimulatorControl.getInstance().toStopCommand().start(new NoOpCallback(this));
            // Success is reported as soon as the stop command is sent. The state stays Stopping
            // until a home push shows simulation mode off, which sets Stopped and cancels the
            // timer.
            CallbackUtils.onSuccess(callback, null);
        } else {
            CallbackUtils.onFailure(callback, DJIError.COMMON_EXECUTION_FAILED);
        }
    }

    @ActionCommand(name = "StartIMUCalibration")
    public void startImuCalibration(Callback2 callback) {
        // Refused while the motors are up, before any IMU parameter is touched.
        if (DataOsdGetPushCommon.getInstance().isMotorUp()) {
            if (callback != null) {
                CallbackUtils.onFailure(callback, DJIFlightControllerError.IMU_CALIBRATION_ERROR_IN_THE_AIR_OR_MOTORS_ON);
            }
            return;
        }
        // One calibration-state parameter per IMU, each set to 3. Counts other than 1 to 3 fail as
        // not supported by the firmware.
        switch (this.imuCount) {
            case 1:
                requestImuCalibration(new String[]{"g_cfg_debug.imu_cali_state[0][1]_0"}, new Number[]{Integer.valueOf(3)}, callback);
                return;
            case 2:
                requestImuCalibration(new String[]{"g_cfg_debug.imu_cali_state[0][1]_0", "g_cfg_debug.imu_cali_state[1][1]_0"}, new Number[]{Integer.valueOf(3), Integer.valueOf(3)}, callback);
                return;
            case 3:
                requestImuCalibration(new String[]{"g_cfg_debug.imu_cali_state[0][1]_0", "g_cfg_debug.imu_cali_state[1][1]_0", "g_cfg_debug.imu_cali_state[2][1]_0"}, new Number[]{Integer.valueOf(3), Integer.valueOf(3), Integer.valueOf(3)}, callback);
                return;
            default:
                if (callback != null) {
                    CallbackUtils.onFailure(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
                    return;
                }
                return;
        }
    }

    @ActionCommand(name = "StartIMUCalibrationWithID")
    public void startIMUCalibrationWithID(Callback2 callback, int imuID) {
        // Calibration of a single chosen IMU always fails as unsupported here.
        CallbackUtils.onFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @ActionCommand(name = "TakeOff")
    public void takeOff(Callback2 callback) {
        // With a callback present, a false canTakeOff fails with UNABLE_TO_TAKE_OFF; otherwise
        // AUTO_FLY is sent and ChainedCallback handles the answer.
        if (!canTakeOff() && callback != null) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.UNABLE_TO_TAKE_OFF);
        } else {
            DataFlycFunctionControl.getInstance().setCommand(FLYC_COMMAND.AUTO_FLY).start(new ChainedCallback(this, callback));
        }
    }

    @ActionCommand(name = "TurnOffMotors")
    public void turnOffMotors(Callback2 callback) {
        // Motors cannot be stopped while groundOrSky reports 2.
        if (DataOsdGetPushCommon.getInstance().groundOrSky() == 2) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.AIRCRAFT_FLYING_ERROR);
        } else {
            executeFlycCommand(FLYC_COMMAND.STOP_MOTOR, callback);
        }
    }

    @ActionCommand(name = "TurnOnMotors")
    public void turnOnMotors(Callback2 callback) {
        // Requires a known firmware version above "03.01" by string comparison, so "03.02" passes
        // and "03.01" fails.
        if (VersionManager.getInstance().getFirmwareVersion() == null || VersionManager.getInstance().getFirmwareVersion().compareTo(MIN_FIRMWARE_VERSION) <= 0) {
            CallbackUtils.onFailure(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
        } else {
            executeFlycCommand(FLYC_COMMAND.START_MOTOR, callback);
        }
    }

    @ActionCommand(name = "CompassStartCalibration")
    public void startCompassCalibration(Callback2 callback) {
        // Start and stop of compass calibration are single commands; progress comes back through
        // the home push as CompassCalibrationStatus.
        executeFlycCommand(FLYC_COMMAND.Calibration, callback);
    }

    @ActionCommand(name = "CompassStopCalibration")
    public void stopCompassCalibration(Callback2 callback) {
        executeFlycCommand(FLYC_COMMAND.DropCalibration, callback);
    }

    @ActionCommand(name = "SendDataToOnboardSDKDevice")
    public void sendDataToOnboardSDKDevice(Callback2 callback, byte[] data) {
        // IsOnBoardSDKAvailable is pushed as false by pushDefaultStates, so this fails until
        // something sets that key to true.
        if (!SdkConfigUtil.toBoolean((Object) SdkConfigUtil.getRawValue("IsOnBoardSDKAvailable"))) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_UNSUPPORTED);
        } else if (data == null || data.length == 0 || data.length > 100) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            DataFlycSendOnboardData.getInstance().setData(data).start(new PassThroughCallback(this, callback));
        }
    }

    @ActionCommand(name = "SendVirtualStickFlightControlData")
    public void sendVirtualStickFlightControlData(Callback2 callback, DJIVirtualStickFlightControlData djiVirtualStickFlightControlData, DJIVirtualStickVerticalControlMode djiVirtualStickVerticalControlMode, DJIVirtualStickRollPitchControlMode djiVirtualStickRollPitchControlMode, DJIVirtualStickYawControlMode djiVirtualStickYawControlMode, DJIVirtualStickFlightCoordinateSystem djiVirtualStickFlightCoordinateSystem, boolean isGoingHome) {
        DataFlycJoystick instance = DataFlycJoystick.getInstance();
        // Ranges depend on the chosen modes: throttle -4 to 4 for velocity or 0 to 500 for
        // position, pitch and roll -30 to 30 for angle or -15 to 15 for velocity, yaw -180 to 180
        // for angle or -100 to 100 for angular velocity.
        if (djiVirtualStickVerticalControlMode.equals(DJIVirtualStickVerticalControlMode.Velocity) && (djiVirtualStickFlightControlData.getVerticalThrottle() < -4.0f || djiVirtualStickFlightControlData.getVerticalThrottle() > 4.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (djiVirtualStickVerticalControlMode.equals(DJIVirtualStickVerticalControlMode.Position) && (djiVirtualStickFlightControlData.getVerticalThrottle() < 0.0f || djiVirtualStickFlightControlData.getVerticalThrottle() > 500.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (djiVirtualStickRollPitchControlMode.equals(DJIVirtualStickRollPitchControlMode.Angle) && (djiVirtualStickFlightControlData.getPitch() < -30.0f || djiVirtualStickFlightControlData.getPitch() > 30.0f || djiVirtualStickFlightControlData.getRoll() < -30.0f || djiVirtualStickFlightControlData.getRoll() > 30.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (djiVirtualStickRollPitchControlMode.equals(DJIVirtualStickRollPitchControlMode.Velocity) && (djiVirtualStickFlightControlData.getPitch() < -15.0f || djiVirtualStickFlightControlData.getPitch() > 15.0f || djiVirtualStickFlightControlData.getRoll() < -15.0f || djiVirtualStickFlightControlData.getRoll() > 15.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (djiVirtualStickYawControlMode.equals(DJIVirtualStickYawControlMode.Angle) && (djiVirtualStickFlightControlData.getYaw() < -180.0f || djiVirtualStickFlightControlData.getYaw() > 180.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (djiVirtualStickYawControlMode.equals(DJIVirtualStickYawControlMode.AngularVelocity) && (djiVirtualStickFlightControlData.getYaw() < -100.0f || djiVirtualStickFlightControlData.getYaw() > 100.0f)) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            // The check above runs on the caller's values; the swap then changes the caller's
            // object in place, so after this call its yaw and throttle fields may be exchanged.
            swapYawAndThrottle(djiVirtualStickFlightControlData);
            // The flag byte and the four values are set on the shared joystick singleton before
            // start, so concurrent callers share one instance.
            instance.setFlag(packVirtualStickFlags(djiVirtualStickVerticalControlMode, djiVirtualStickRollPitchControlMode, djiVirtualStickYawControlMode, djiVirtualStickFlightCoordinateSystem, isGoingHome));
            instance.setYaw(djiVirtualStickFlightControlData.getYaw());
            instance.setPitch(djiVirtualStickFlightControlData.getPitch());
            instance.setRoll(djiVirtualStickFlightControlData.getRoll());
            // start is called without a callback, and success is reported right away without
            // waiting for the aircraft.
            instance.setThrottle(djiVirtualStickFlightControlData.getVerticalThrottle()).start();
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @ActionCommand(name = "EnterNavigationMode")
    public void enterNavigationMode(Callback2 callback) {
        // Navigation mode is entered by first turning on multiple flight modes through
        // MultiModeEnabledUtil; OpenGroundStationCallback continues the sequence and reports to
        // the caller.
        MultiModeEnabledUtil.setMultiModeEnabled(new OpenGroundStationCallback(this, callback));
    }

    @ActionCommand(name = "ExitNavigationMode")
    public void exitNavigationMode(Callback2 callback) {
        DataFlycNavigationSwitch.getInstance().setCommand(GS_COMMAND.CLOSE_GROUND_STATION).start(new NavigationSwitchCallback(this, callback));
    }

    @Override
    public void initialize(String logName, int deviceId, ConnectionParams params, AbstractionListener abstractionListener) {
        super.initialize(logName, deviceId, params, abstractionListener);
        // The check avoids registering twice when initialize runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Replay runs before imuCount is read from the connection parameters and before paramStore
        // and commandHub are set, so replayed handlers see the default count of 3.
        replayLastEvents();
        pushDefaultStates();
        // imuCount is replaced only when the parameters hold a non-null ImuCount value, which must
        // be an Integer or the cast fails.
        ParamValue imuCountValue = params.find(SdkKeys.createKey("ImuCount"));
        if (!(imuCountValue == null || imuCountValue.getData() == null)) {
            this.imuCount = ((Integer) imuCountValue.getData()).intValue();
        }
        this.paramStore = ParamStore.getInstance();
        this.commandHub = CommandHub.getInstance();
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The timer is stopped here as well, since no further home push will reach this instance
        // to move the state to Stopped.
        if (this.simulatorTimer != null) {
            this.simulatorTimer.cancel();
            this.simulatorTimer.purge();
            this.simulatorTimer = null;
        }
        super.destroy();
    }

    private void queryFlightSerial(Callback2 callback, int index) {
        // Both paths pass the request object and the index to their callback, which picks the
        // value: 0 for the serial number, 2 for the full serial hash. Only the older path checks
        // for a missing callback.
        if (usesNewDataPath()) {
            DataCommonGetDeviceInfo deviceInfo = new DataCommonGetDeviceInfo();
            deviceInfo.setDeviceType(DeviceType.FLYC).start(new FlightSerialCallback(this, deviceInfo, index, callback));
        } else if (callback != null) {
            DataFlycActiveStatus status = new DataFlycActiveStatus();
            status.setVersion(DataFlycActiveStatus.getInstance().getVersion()).setType(DataBase.RequestType.GET).start(new ActiveStatusCallback(this, status, index, callback));
        }
    }

    /**
     * Shared by the single-command actions; the function-control singleton is reused, so its
     * command field holds the last command sent.
     */
    protected void executeFlycCommand(FLYC_COMMAND command, Callback2 callback) {
        DataFlycFunctionControl.getInstance().setCommand(command).start(new FlightErrorCallback(this, callback));
    }

    // Maps a mission result code reported by the flight controller to an SDK error.
    static DJIFlightControllerError getMissionResultError(int resultCode) {
        // Codes not listed, such as 14 or 239, return null, so callers must handle a missing
        // error. Codes 15 and 209 map to the same error, and 12 and 233 do too.
        switch (resultCode) {
            case 1:
                return DJIFlightControllerError.MISSION_RESULT_BEGAN;
            case 2:
                return DJIFlightControllerError.MISSION_RESULT_CANCELED;
            case 3:
                return DJIFlightControllerError.MISSION_RESULT_FAILED;
            case 4:
                return DJIFlightControllerError.MISSION_RESULT_TIMEOUT;
            case 5:
                return DJIFlightControllerError.MISSION_RESULT_MODE_ERROR;
            case 6:
                return DJIFlightControllerError.MISSION_RESULT_GPS_NOT_READY;
            case 7:
                return DJIFlightControllerError.MISSION_RESULT_MOTOR_NOT_START;
            case 8:
                return DJIFlightControllerError.MISSION_RESULT_TAKEOFF;
            case 9:
                return DJIFlightControllerError.MISSION_RESULT_IS_FLYING;
            case 10:
                return DJIFlightControllerError.MISSION_RESULT_NOT_AUTO_MODE;
            case 11:
                return DJIFlightControllerError.MISSION_RESULT_UPLOAD_WAYPOINT_NUM_MAX_LIMIT;
            case 12:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_UPLOADING;
            case 13:
                return DJIFlightControllerError.MISSION_RESULT_KEY_LEVEL_LOW;
            case 15:
                return DJIFlightControllerError.MISSION_RESULT_NAVIGATION_IS_NOT_OPEN;
            case 160:
                return DJIFlightControllerError.MISSION_RESULT_TOO_CLOSE_TO_HOMEPOINT;
            case 161:
                return DJIFlightControllerError.MISSION_RESULT_IOC_TYPE_UNKNOWN;
            case 162:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_VALUE_INVALID;
            case 163:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_LOCATION_INVALID;
            case 166:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_DIRECTION_UNKNOWN;
            case 169:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_PAUSED;
            case 170:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_NOT_PAUSED;
            case 176:
                return DJIFlightControllerError.MISSION_RESULT_FOLLOWME_DISTANCE_TOO_LARGE;
            case 177:
                return DJIFlightControllerError.MISSION_RESULT_FOLLOWME_DISCONNECT_TIME_TOO_LONG;
            case 178:
                return DJIFlightControllerError.MISSION_RESULT_FOLLOWME_GIMBAL_PITCH_ERROR;
            case 192:
                return DJIFlightControllerError.MISSION_RESULT_ALTITUDE_TOO_HIGH;
            case 193:
                return DJIFlightControllerError.MISSION_RESULT_ALTITUDE_TOO_LOW;
            case 194:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_RADIUS_INVALID;
            case 195:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_SPEED_TOO_LARGE;
            case 196:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_ENTRYPOINT_INVALID;
            case 197:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_HEADING_MODE_INVALID;
            case 198:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_RESUME_FAILED;
            case 199:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_RADIUS_OVERLIMITED;
            case 200:
                return DJIFlightControllerError.MISSION_RESULT_UNSUPPORTED_NAVIGATION_FOR_THE_PRODUCT;
            case 201:
                return DJIFlightControllerError.MISSION_RESULT_DISTANCE_FROM_MISSION_TARGET_TOO_LONG;
            case 202:
                return DJIFlightControllerError.MISSION_RESULT_IN_NOVICE_MODE;
            case 208:
                return DJIFlightControllerError.MISSION_RESULT_RC_MODE_ERROR;
            case 209:
                return DJIFlightControllerError.MISSION_RESULT_NAVIGATION_IS_NOT_OPEN;
            case 210:
                return DJIFlightControllerError.MISSION_RESULT_IOC_WORKING;
            case 211:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_NOT_INIT;
            case 212:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_NOT_EXIST;
            case 213:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_CONFLICT;
            case 214:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_ESTIMATE_TIME_TOO_LONG;
            case 215:
                return DJIFlightControllerError.MISSION_RESULT_HIGH_PRIORITY_MISSION_EXECUTING;
            case 216:
                return DJIFlightControllerError.MISSION_RESULT_GPS_SIGNAL_WEAK;
            case 217:
                return DJIFlightControllerError.MISSION_RESULT_LOW_BATTERY;
            case 218:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR;
            case 219:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_PARAM_INVALID;
            case 220:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_CONDITION_NOT_SATISFIED;
            case 221:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_ACROSS_NOFLYZONE;
            case 222:
                return DJIFlightControllerError.MISSION_RESULT_HOMEPOINT_NOT_RECORDED;
            case 223:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_IN_NOFLYZONE;
            case 224:
                return DJIFlightControllerError.MISSION_RESULT_MISSION_INFO_INVALID;
            case 225:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_INFO_INVALID;
            case 226:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_TRACE_TOO_LONG;
            case 227:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_TOTAL_TRACE_TOO_LONG;
            case 228:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_INDEX_OVERRANGE;
            case 229:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_DISTANCE_TOO_CLOSE;
            case 230:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_DISTANCE_TOO_LONG;
            case 231:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_DAMPING_CHECK_FAILED;
            case 232:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_ACTION_PARAM_INVALID;
            case 233:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_UPLOADING;
            case 234:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_MISSION_INFO_NOT_UPLOADED;
            case 235:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_UPLOAD_NOT_COMPLETE;
            case 236:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_REQUEST_IS_RUNNING;
            case 237:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_NOT_RUNNING;
            case 238:
                return DJIFlightControllerError.MISSION_RESULT_WAYPOINT_IDLE_VELOCITY_INVALID;
            case 240:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_TAKINGOFF;
            case 241:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_LANDING;
            case 242:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_GOINGHOME;
            case 243:
                return DJIFlightControllerError.MISSION_RESULT_AIRCRAFT_STARTING_MOTOR;
            case 244:
                return DJIFlightControllerError.MISSION_RESULT_WRONG_CMD;
            case 255:
                return DJIFlightControllerError.MISSION_RESULT_UNKNOWN;
            default:
                return null;
        }
    }

    private int gpsLevelFromSatellites(int satelliteNumber) {
        int level = 0;
        // No satellites, or 50 or more, give level 0.
        if (satelliteNumber == 0 || satelliteNumber >= 50) {
            return 0;
        }
        // 1 to 7 satellites give 1, more than 10 gives 5, and 8 to 10 map to 2 to 4: for example 9
        // satellites give level 3.
        if (satelliteNumber <= 7) {
            level = 1;
        } else if (satelliteNumber > 10) {
            level = 5;
        } else {
            level = satelliteNumber - 6;
        }
        return level;
    }

    // Packs the stick control modes into the joystick flag byte.
    private byte packVirtualStickFlags(DJIVirtualStickVerticalControlMode verticalMode, DJIVirtualStickRollPitchControlMode rollPitchMode, DJIVirtualStickYawControlMode yawControlMode, DJIVirtualStickFlightCoordinateSystem djiVirtualStickFlightCoordinateSystem, boolean isGoingHome) {
        // Bits from high to low: roll-pitch mode in bits 7 and 6, masked with 192, vertical mode
        // from bit 4, yaw mode at bit 3, coordinate system from bit 1, and the going-home flag in
        // bit 0. Example with values 1, 0, 1, 1 and going home false: 64 + 0 + 8 + 2 + 0 = 74.
        // Fields are added, not ORed.
        return (byte) (((byte) (((byte) (((byte) (((byte) ((rollPitchMode.value() << 6) & 192)) + ((byte) (verticalMode.value() << 4)))) + ((byte) (yawControlMode.value() << 3)))) + ((byte) (djiVirtualStickFlightCoordinateSystem.value() << 1)))) + ((byte) (isGoingHome ? 1 : 0)));
    }

    private void swapYawAndThrottle(DJIVirtualStickFlightControlData controlData) {
        DroneType droneType = DataOsdGetPushCommon.getInstance().getDroneType();
        int flycVersion = DataOsdGetPushCommon.getInstance().getFlycVersion();
        // Drone types whose enum value is at least wm220's, on controller version 16 or later, get
        // yaw and throttle exchanged before the joystick packet is built.
        if (droneType.value() >= DroneType.wm220.value() && flycVersion >= 16) {
            float leftRightParam = controlData.getYaw();
            controlData.setYaw(controlData.getVerticalThrottle());
            controlData.setVerticalThrottle(leftRightParam);
        }
    }

    private float readSimulatorFloat(DataSimulatorGetPushFlightStatusParams pushSimulatorFlightStatusParams, int index) {
        // Each float takes four bytes starting after a two-byte header: index 0 reads bytes 2 to 5
        // and index 7 reads bytes 30 to 33 of the result.
        return BytesUtil.getFloat(BytesUtil.readBytes(pushSimulatorFlightStatusParams.getResult(), (index * 4) + 2, 4));
    }

    private String[] buildImuParamNames() {
        String[] names;
        // Three or more IMUs use the three-IMU list, exactly two use the two-IMU list, and every
        // other count, including 0 or 1, uses the single-IMU list. Lengths come to 19, 15 and 8
        // names.
        if (this.imuCount >= 3) {
            names = new String[(imuSharedParamNames.length + this.imuParamNames3.length)];
            System.arraycopy(imuSharedParamNames, 0, names, 0, imuSharedParamNames.length);
            System.arraycopy(this.imuParamNames3, 0, names, imuSharedParamNames.length, this.imuParamNames3.length);
        } else if (this.imuCount == 2) {
            names = new String[(imuSharedParamNames.length + this.imuParamNames2.length)];
            System.arraycopy(imuSharedParamNames, 0, names, 0, imuSharedParamNames.length);
            System.arraycopy(this.imuParamNames2, 0, names, imuSharedParamNames.length, this.imuParamNames2.length);
        } else {
            names = new String[(imuSharedParamNames.length + this.imuParamNames1.length)];
            System.arraycopy(imuSharedParamNames, 0, names, 0, imuSharedParamNames.length);
            System.arraycopy(this.imuParamNames1, 0, names, imuSharedParamNames.length, this.imuParamNames1.length);
        }
        return names;
    }

    /**
     * Single-IMU path: gyroscope and accelerometer share one derived state. A non-null imuState is
     * also filled with ID 1 and the same values that are published.
     */
    void updateImuState(DJIIMUState imuState) {
        int calibrationProgress = ParamManager.valueOf("imu_app_temp_cali.cali_cnt_0").intValue();
        DJIIMUCalibrationStatus calibrationState = readImuCalibrationStatus("imu_app_temp_cali.state_0");
        DJIIMUSensorState gyroState;
        DJIIMUSensorState accelState;
        // Order of precedence: an active calibration first, then an IMU init error, then preheated
        // giving BiasNormal, else WarmingUp. A first Initialization result falls through to the
        // later checks.
        if (calibrationState.equals(DJIIMUCalibrationStatus.InProgress)) {
            gyroState = DJIIMUSensorState.Calibrating;
            accelState = DJIIMUSensorState.Calibrating;
        } else if (DataOsdGetPushCommon.getInstance().isImuInitError()) {
            gyroState = DJIIMUSensorState.DataException;
            accelState = DJIIMUSensorState.DataException;
        } else if (DataOsdGetPushCommon.getInstance().isImuPreheatd()) {
            gyroState = DJIIMUSensorState.BiasNormal;
            accelState = DJIIMUSensorState.BiasNormal;
        } else {
            gyroState = DJIIMUSensorState.WarmingUp;
            accelState = DJIIMUSensorState.WarmingUp;
        }
        // Keys are built for IMU index 0 under FlightController 0, the same keys used by
        // updateSubImu0State.
        StatusBuilder statusBuilder = new StatusBuilder().component("FlightController").index(Integer.valueOf(0)).subComponent("Imu").subIndex(Integer.valueOf(0));
        updateValue(gyroState, statusBuilder.paramKey("IMUStateGyroscopeState").build());
        updateValue(accelState, statusBuilder.paramKey("IMUStateAcceleratorState").build());
        updateValue(Integer.valueOf(calibrationProgress), statusBuilder.paramKey("IMUStateCalibrationProgress").build());
        updateValue(calibrationState, statusBuilder.paramKey("IMUStateCalibrationState").build());
        if (imuState != null) {
            imuState.setImuID(1);
            imuState.setGyroscopeState(gyroState);
            imuState.setAcceleratorState(accelState);
            imuState.setCalibrationProgress(calibrationProgress);
            imuState.setCalibrationStatus(calibrationState);
        }
    }

    private void queryImuStates(DJIIMUState djiImuState, int dataDefaultInt, Callback2 callback) {
        DataFlycGetParams flycGetParams = new DataFlycGetParams();
        // Without sub-IMU entries the single-IMU list is read; three or more entries read the
        // three-IMU list, and exactly two read the two-IMU list. An array with one or no entries
        // sends no request.
        if (djiImuState.getSubIMUState() == null || djiImuState.getSubIMUState().length <= 1) {
            if (djiImuState.getSubIMUState() == null) {
                flycGetParams.setInfos(this.imuParamNames1).start(new ImuSingleCallback(this, djiImuState, callback));
            }
        } else if (djiImuState.getSubIMUState().length >= 3) {
            flycGetParams.setInfos(this.imuParamNames3).start(new ImuCalibrationCallback(this, djiImuState, dataDefaultInt, callback));
        } else if (djiImuState.getSubIMUState().length == 2) {
            flycGetParams.setInfos(this.imuParamNames2).start(new ImuTwoCallback(this, djiImuState, dataDefaultInt, callback));
        }
    }

    /**
     * Publishes IMU 0's sensor states, calibration progress and calibration state from
     * ParamManager, and fills sub-IMU entry 0 when a state object is given; that object must hold
     * at least one sub-IMU entry.
     */
    void updateSubImu0State(DJIIMUState djiImuState, int calibrationProgress) {
        DJIIMUSensorState imu0 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[0].gyr_stat_0").value.intValue());
        DJIIMUSensorState accl0 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[0].acc_stat_0").value.intValue());
        // byteValue narrows to a signed byte, so a stored 130 would read as -126.
        int calibration0 = ParamManager.read("g_status.acc_gyro[0].cali_cnt_0").value.byteValue();
        // A caller value of 0 or less, such as the -1 from updateImuOnParams, means use this IMU's
        // own counter.
        if (calibrationProgress <= 0) {
            calibrationProgress = calibration0;
        }
        // IMU 0 takes its calibration state from the temperature calibration parameter on version
        // 16 or later and from its per-index state before that. Either way the call can change the
        // shared imuCalibrationActive flag.
        DJIIMUCalibrationStatus calibationState0 = this.flycVersion >= 16 ? readImuCalibrationStatus("imu_app_temp_cali.state_0") : readImuCalibrationStatus("g_status.acc_gyro[0].state_0");
        StatusBuilder statusBuilder = new StatusBuilder().component("FlightController").index(Integer.valueOf(0)).subComponent("Imu").subIndex(Integer.valueOf(0));
        updateValue(imu0, statusBuilder.paramKey("IMUStateGyroscopeState").build());
        updateValue(accl0, statusBuilder.paramKey("IMUStateAcceleratorState").build());
        updateValue(Integer.valueOf(calibrationProgress), statusBuilder.paramKey("IMUStateCalibrationProgress").build());
        updateValue(calibationState0, statusBuilder.paramKey("IMUStateCalibrationState").build());
        if (djiImuState != null) {
            djiImuState.getSubIMUState()[0].setGyroscopeState(imu0);
            djiImuState.getSubIMUState()[0].setAcceleratorState(accl0);
            // An IMU counts as disconnected when either its gyroscope or accelerometer reports
            // Disconnect.
            if (imu0 == DJIIMUSensorState.Disconnect || accl0 == DJIIMUSensorState.Disconnect) {
                djiImuState.getSubIMUState()[0].setIsConnected(false);
            } else {
                djiImuState.getSubIMUState()[0].setIsConnected(true);
            }
            djiImuState.getSubIMUState()[0].setCalibrationProgress(calibrationProgress);
            djiImuState.getSubIMUState()[0].setCalibrationStatus(calibationState0);
        }
    }

    /**
     * Same steps as the IMU 0 update for index 1, always using the per-index calibration state; a
     * given state object needs at least two sub-IMU entries.
     */
    void updateSubImu1State(DJIIMUState djiImuState, int calibrationProgress) {
        DJIIMUSensorState imu1 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[1].gyr_stat_0").value.intValue());
        DJIIMUSensorState accl1 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[1].acc_stat_0").value.intValue());
        int calibration1 = ParamManager.read("g_status.acc_gyro[1].cali_cnt_0").value.byteValue();
        if (calibrationProgress <= 0) {
            calibrationProgress = calibration1;
        }
        DJIIMUCalibrationStatus calibationState1 = readImuCalibrationStatus("g_status.acc_gyro[1].state_0");
        StatusBuilder statusBuilder = new StatusBuilder().component("FlightController").index(Integer.valueOf(0)).subComponent("Imu").subIndex(Integer.valueOf(1));
        updateValue(imu1, statusBuilder.paramKey("IMUStateGyroscopeState").build());
        updateValue(accl1, statusBuilder.paramKey("IMUStateAcceleratorState").build());
        updateValue(Integer.valueOf(calibrationProgress), statusBuilder.paramKey("IMUStateCalibrationProgress").build());
        updateValue(calibationState1, statusBuilder.paramKey("IMUStateCalibrationState").build());
        if (djiImuState != null) {
            djiImuState.getSubIMUState()[1].setGyroscopeState(imu1);
            djiImuState.getSubIMUState()[1].setAcceleratorState(accl1);
            if (imu1 == DJIIMUSensorState.Disconnect || accl1 == DJIIMUSensorState.Disconnect) {
                djiImuState.getSubIMUState()[1].setIsConnected(false);
            } else {
                djiImuState.getSubIMUState()[1].setIsConnected(true);
            }
            djiImuState.getSubIMUState()[1].setCalibrationProgress(calibrationProgress);
            djiImuState.getSubIMUState()[1].setCalibrationStatus(calibationState1);
        }
    }

    /**
     * Same steps for index 2; a given state object needs at least three sub-IMU entries.
     */
    void updateSubImu2State(DJIIMUState djiImuState, int calibrationProgress) {
        DJIIMUSensorState imu2 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[2].gyr_stat_0").value.intValue());
        DJIIMUSensorState accl2 = DJIIMUSensorState.find(ParamManager.read("g_config.fdi_sensor[2].acc_stat_0").value.intValue());
        int calibration2 = ParamManager.read("g_status.acc_gyro[2].cali_cnt_0").value.byteValue();
        if (calibrationProgress <= 0) {
            calibrationProgress = calibration2;
        }
        DJIIMUCalibrationStatus calibationState2 = readImuCalibrationStatus("g_status.acc_gyro[2].state_0");
        StatusBuilder statusBuilder = new StatusBuilder().component("FlightController").index(Integer.valueOf(0)).subComponent("Imu").subIndex(Integer.valueOf(2));
        updateValue(imu2, statusBuilder.paramKey("IMUStateGyroscopeState").build());
        updateValue(accl2, statusBuilder.paramKey("IMUStateAcceleratorState").build());
        updateValue(Integer.valueOf(calibrationProgress), statusBuilder.paramKey("IMUStateCalibrationProgress").build());
        updateValue(calibationState2, statusBuilder.paramKey("IMUStateCalibrationState").build());
        if (djiImuState != null) {
            djiImuState.getSubIMUState()[2].setGyroscopeState(imu2);
            djiImuState.getSubIMUState()[2].setAcceleratorState(accl2);
            if (imu2 == DJIIMUSensorState.Disconnect || accl2 == DJIIMUSensorState.Disconnect) {
                djiImuState.getSubIMUState()[2].setIsConnected(false);
            } else {
                djiImuState.getSubIMUState()[2].setIsConnected(true);
            }
            djiImuState.getSubIMUState()[2].setCalibrationProgress(calibrationProgress);
            djiImuState.getSubIMUState()[2].setCalibrationStatus(calibationState2);
        }
    }

    /**
     * Configures the shared voltage-warning singleton with level and percent, enables only the
     * level being set, then sends it; FlightErrorCallback reports the result.
     */
    private void setBatteryWarning(int threshold, WarnningLevel level, Callback2 callback) {
        FlightErrorCallback batteryThresholdCallback = new FlightErrorCallback(this, callback);
        DataFlycSetVoltageWarnning batteryWarnThresholdPush = DataFlycSetVoltageWarnning.getInstance();
        batteryWarnThresholdPush.setWarnningLevel(level);
        batteryWarnThresholdPush.setPercent(threshold);
        if (level == WarnningLevel.First) {
            batteryWarnThresholdPush.setFirstLevelEnabled(true);
        } else {
            batteryWarnThresholdPush.setSecondLevelEnabled(true);
        }
        batteryWarnThresholdPush.start(batteryThresholdCallback);
    }

    /**
     * Sends a voltage-warning request for the given level through the shared singleton and reports
     * through FlightErrorCallback.
     */
    private void setWarningLevel(WarnningLevel warnningLevel, Callback2 callback) {
        FlightErrorCallback warningLevelCallback = new FlightErrorCallback(this, callback);
        DataFlycGetVoltageWarnning voltageWarnningPush = DataFlycGetVoltageWarnning.getInstance();
        voltageWarnningPush.setWarnningLevel(warnningLevel);
        voltageWarnningPush.start(warningLevelCallback);
    }

    private void setAircraftHeadingMode(Callback2 callback) {
        // Stopping the orientation feature is how the default aircraft-heading mode is selected.
        DataFlycStopIoc.getInstance().start(new StopIocCallback(this, callback));
    }

    private DJIFlightControllerRemoteControllerFlightMode toRemoteFlightMode(RcModeChannel f) {
        switch (f) {
            case CHANNEL_P:
                return DJIFlightControllerRemoteControllerFlightMode.P;
            case CHANNEL_F:
                return DJIFlightControllerRemoteControllerFlightMode.F;
            case CHANNEL_G:
                return DJIFlightControllerRemoteControllerFlightMode.G;
            case CHANNEL_M:
                return DJIFlightControllerRemoteControllerFlightMode.M;
            case CHANNEL_A:
                return DJIFlightControllerRemoteControllerFlightMode.A;
            case CHANNEL_S:
                return DJIFlightControllerRemoteControllerFlightMode.S;
            // Channels other than P, F, G, M, A and S return null, which getMode puts in its
            // result array unchanged.
            default:
                return null;
        }
    }

    private boolean isLegacyDrone() {
        DroneType droneType = DataOsdGetPushCommon.getInstance().getDroneType();
        // These three drone types get their GPS level from the satellite count in the common push.
        if (droneType == DroneType.A2 || droneType == DroneType.WKM || droneType == DroneType.NAZA) {
            return true;
        }
        return false;
    }

    /**
     * Turns a raw calibration state into an SDK status, using imuCalibrationActive to report start
     * and success only once. Sequence 1, 2, 80, 80 gives Initialization, InProgress, Succeed,
     * None.
     */
    protected DJIIMUCalibrationStatus readImuCalibrationStatus(String paramName) {
        DJIIMUCalibrationStatus calibrationState;
        int rawValue = ParamManager.read(paramName).value.intValue();
        // Raw 1, 2 or 3 means calibrating: the first sighting reports Initialization and sets the
        // flag, later ones report InProgress.
        if (rawValue == 1 || rawValue == 2 || rawValue == 3) {
            if (this.imuCalibrationActive) {
                calibrationState = DJIIMUCalibrationStatus.InProgress;
            } else {
                this.imuCalibrationActive = true;
                calibrationState = DJIIMUCalibrationStatus.Initialization;
            }
        } else if (rawValue == 80 || rawValue == 81) {
            if (this.imuCalibrationActive) {
                this.imuCalibrationActive = false;
                calibrationState = DJIIMUCalibrationStatus.Succeed;
            } else {
                calibrationState = DJIIMUCalibrationStatus.None;
            }
        } else if (rawValue < 0) {
            calibrationState = DJIIMUCalibrationStatus.Failed;
        } else {
            calibrationState = DJIIMUCalibrationStatus.None;
        }
        return calibrationState;
    }

    private void requestImuCalibration(String[] paramNames, Number[] paramValues, Callback2 callback) {
        // On version 16 or later the needed calibration type is read first and
        // CalibrationTypeCallback receives the names and values. Older controllers ignore them and
        // only write 1 to the temperature calibration start flag.
        if (this.flycVersion >= 16) {
            new DataFlycGetParams().setInfos(new String[]{"g_status.all_gyr_acc.need_cali_type_0"}).start(new CalibrationTypeCallback(this, paramValues, paramNames, callback));
            return;
        }
        ParamInfo info = ParamManager.read("imu_app_temp_cali.start_flag_0");
        new DataFlycSetParams().setParam(info.name, Integer.valueOf(1)).start(new DjiErrorCallback(this, callback));
    }

    @ParamName(name = "Tripod")
    public void setTripodEnabled(boolean isEnabled, Callback2 callback) {
        // Enabling enters navigation mode first and lets EnterNavigationModeIocCallback continue;
        // disabling stops the orientation feature directly.
        if (isEnabled) {
            enterNavigationMode(new EnterNavigationModeIocCallback(this, callback));
        } else {
            DataFlycStopIoc.getInstance().start(new FlightErrorCallback(this, callback));
        }
    }

    private boolean isHomePointNearby(DJILocationCoordinate2D homeLocation) {
        Location tmp = new Location("Next Home Point");
        tmp.setLatitude(homeLocation.getLatitude());
        tmp.setLongitude(homeLocation.getLongitude());
        // All checks use the same 30 m limit, for example a point 25 m from the current home
        // passes.
        double minDistance = 30.0d;
        double distanceToHomeLocation = LocationUtils.gps2m(DataOsdGetPushHome.getInstance().getLatitude(), DataOsdGetPushHome.getInstance().getLongitude(), tmp.getLatitude(), tmp.getLongitude());
        double distanceToAircraft = LocationUtils.gps2m(tmp.getLatitude(), tmp.getLongitude(), DataOsdGetPushCommon.getInstance().getLatitude(), DataOsdGetPushCommon.getInstance().getLongitude());
        // Passes if the point is within 30 m of the current home, of the aircraft, or, when
        // location permission is granted and a fix exists, of the device's last best location.
        if (distanceToHomeLocation < minDistance || distanceToAircraft < minDistance || (LocationUtils.checkLocationPermission() && LocationUtils.getLastBestLocation() != null && LocationUtils.gps2m(tmp.getLatitude(), tmp.getLongitude(), LocationUtils.getLastBestLocation().getLatitude(), LocationUtils.getLastBestLocation().getLongitude()) < minDistance)) {
            return true;
        }
        // Products with a GPS-equipped remote controller may also use the controller's position.
        if ((ProductTypeUtil.getInstance().getProductType().equals(ProductType.N1) || ProductTypeUtil.getInstance().getProductType().equals(ProductType.BigBanana) || ProductTypeUtil.getInstance().getProductType().equals(ProductType.Orange)) && LocationUtils.gps2m(tmp.getLatitude(), tmp.getLongitude(), DataRcGetPushGpsInfo.getInstance().getLatitude(), DataRcGetPushGpsInfo.getInstance().getLongitude()) < minDistance) {
            return true;
        }
        return false;
    }

    // Maps the flight controller state to a mode code; index 1 holds a sub-mode or 255.
    private int[] mapFlycStateToMode(FLYC_STATE flycState, boolean isVisionStatus) {
        // Both slots start at 255. Slot 1 is set only for the CL, HomeLock and HotPoint states and
        // otherwise keeps 255.
        int[] mode = new int[]{MODE_CODE_255, MODE_CODE_255};
        DataRcGetPushParams inst = DataRcGetPushParams.getInstance();
        // Each state maps to one code; several states share a code, for example all GPS-based
        // states give 10 and both landing states give 2. States not listed leave 255.
        if (FLYC_STATE.Manula == flycState) {
            mode[0] = 0;
        } else if (FLYC_STATE.Atti == flycState) {
            mode[0] = 1;
        } else if (FLYC_STATE.Atti_CL == flycState) {
            mode[0] = 1;
            mode[1] = 0;
        } else if (FLYC_STATE.Atti_Hover == flycState) {
            mode[0] = 1;
        } else if (FLYC_STATE.Atti_Limited == flycState) {
            mode[0] = 1;
        } else if (FLYC_STATE.AttiLangding == flycState) {
            mode[0] = 2;
        } else if (FLYC_STATE.AutoLanding == flycState) {
            mode[0] = 2;
        } else if (FLYC_STATE.AssitedTakeoff == flycState) {
            mode[0] = 3;
        } else if (FLYC_STATE.AutoTakeoff == flycState) {
            mode[0] = 3;
        } else if (FLYC_STATE.GoHome == flycState) {
            mode[0] = 4;
        } else if (FLYC_STATE.GPS_Atti == flycState) {
            mode[0] = 10;
        } else if (FLYC_STATE.GPS_Atti_Limited == flycState) {
            mode[0] = 10;
        } else if (FLYC_STATE.GPS_Blake == flycState) {
            mode[0] = 10;
        } else if (FLYC_STATE.GPS_CL == flycState) {
            mode[0] = 10;
            mode[1] = 0;
        } else if (FLYC_STATE.GPS_HomeLock == flycState) {
            mode[0] = 10;
            mode[1] = 1;
        } else if (FLYC_STATE.GPS_HotPoint == flycState) {
            mode[0] = 10;
            mode[1] = 2;
        } else if (FLYC_STATE.Hover == flycState) {
            mode[0] = 10;
        } else if (FLYC_STATE.Joystick == flycState) {
            mode[0] = 5;
        } else if (FLYC_STATE.NaviGo == flycState) {
            mode[0] = 6;
        } else if (FLYC_STATE.ClickGo == flycState) {
            mode[0] = 7;
        } else if (FLYC_STATE.NaviSubMode_Tracking == flycState) {
            mode[0] = 14;
        } else if (FLYC_STATE.NaviSubMode_Pointing == flycState) {
            mode[0] = 15;
        } else if (FLYC_STATE.SPORT == flycState) {
            mode[0] = 16;
        } else if (FLYC_STATE.NOVICE == flycState) {
            mode[0] = 17;
        }
        // Code 10 becomes 9 when vision is in use. Code 1 becomes 8 when multiple modes are off or
        // the mode channel value is 0 or 2; for example Atti with multiple modes on and channel 1
        // stays 1.
        if (mode[0] == 10) {
            if (isVisionStatus) {
                mode[0] = 9;
            }
        } else if (mode[0] == 1) {
            // The channel and multiple-mode flag come from the current common and home singletons,
            // not from the arguments.
            int channel = DataOsdGetPushCommon.getInstance().getModeChannel().value();
            if (!DataOsdGetPushHome.getInstance().isMultipleModeOpen() || channel == 0 || channel == 2) {
                mode[0] = 8;
            }
        }
        // When the remote controller parameter push reports mode 2, codes 8, 9 and 10 move up by
        // 3. Example: GPS_HomeLock with vision gives 9, then 12, and the result is {12, 1}.
        if ((mode[0] == 10 || mode[0] == 8 || mode[0] == 9) && inst.getMode() == 2) {
            mode[0] = mode[0] + 3;
        }
        return mode;
    }
}

/*
 * Coordinates flight missions as one shared manager: it prepares, starts, pauses, resumes, stops
 * and downloads missions, and turns pushed aircraft telemetry into progress and finish callbacks.
 * Public calls record the target in mCurrentExecutingMission and post the real work to a single
 * handler thread, so mission commands run one at a time in posting order. EventBus delivers
 * vision, tracking, waypoint, flight-state, remote-controller, gimbal and panorama pushes to the
 * onEventBackgroundThread overloads. These update shared status objects and compare each push with
 * the previous one to detect transitions. Leaving a mission flight mode or a vision mode ends in
 * invokeFinishCallback, which informs the user callback, the internal callback and the analytics
 * listener.
 */
package dji.sdk.missionmanager;

import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.common.util.MultiModeEnabledUtil;
import dji.internal.dispatch.CallbackDispatcher;
import dji.internal.analytics.listener.DJIMissionManagerEventListener;
import dji.log.DJILog;
import dji.log.DJILogHelper;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.limit.FlightLimitManager;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ProductTypeManager;
import dji.midware.data.model.P3.DataCameraGetPushCurPanoFileName;
import dji.midware.data.model.P3.DataEyeGetPushException;
import dji.midware.data.model.P3.DataEyeGetPushPointState;
import dji.midware.data.model.P3.DataEyeGetPushTrackStatus;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMissionMsg;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionCurrentEvent;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataFlycMissionCommand;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.midware.data.model.P3.DataFlycWayPointMissionSwitch;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.sockets.P3.SocketManager;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.missionmanager.missionstep.DJIMissionStep;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.util.DJIVector;
import dji.sdk.util.DirectionCalculate;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.SetCallback;
import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * At most one live instance exists at a time. getInstance creates it and registers it for event
 * pushes, and onDestroy unregisters it and stops its thread, so a later getInstance builds a fresh
 * one.
 */
public class DJIMissionManager extends DJIBaseComponent {
    static final String STR_CFG_BRAKE = "g_config.avoid_obstacle_limit_cfg.avoid_obstacle_enable_0";
    static final String STR_CFG_BRAKE_USER = "g_config.avoid_obstacle_limit_cfg.user_avoid_enable_0";
    private static final String TAG = "DJIMissionManager";
    static boolean needRepeat;
    static boolean needReupload;
    static int reuploadCache;
    static int reuploadMark;
    static boolean uploadAck;
    /**
     * Null before the first getInstance and again after onDestroy.
     */
    private static DJIMissionManager mInstance = null;
    /**
     * Mission object of the latest download. It is set before the download starts and cleared
     * again only when the download fails.
     */
    private static DJIWaypointMission mDownloadWPMission;
    static DataFlycNavigationSwitch mGsSwitch = DataFlycNavigationSwitch.getInstance();
    private static DataFlycWayPointMissionSwitch mMissionSwitch = DataFlycWayPointMissionSwitch.getInstance();
    /**
     * Static, so one analytics listener is shared across instances; each set replaces the previous
     * listener.
     */
    static DJIMissionManagerEventListener eventCollector = null;
    static boolean inProcess = false;
    static boolean mBackGroundRunning = false;
    /**
     * True while the pushed flight mode is GPSWaypoint, and cleared when the mode leaves
     * GPSWaypoint or when the finished event is seen during the post-waypoint polling.
     */
    static boolean mMissionRunning = false;
    DJITapFlyMission.DJITapFlyMissionProgressStatus mPointingMissionExecutingStatus;
    DJIActiveTrackMission.DJIActiveTrackMissionProgressStatus mTrackingMissionProgressStatus;
    private StopMissionRunnable stopMissionRunnable;
    /**
     * -1 means no remote-controller push has been seen yet, so the first push only records the
     * mode and is never counted as a change.
     */
    private int lastRcMode = -1;
    public boolean isMissionReadyToExecute = false;
    /**
     * Starts true, so the ground-only gesture disabling in the vision handler stays off until the
     * first OSD push reports the real ground/sky state.
     */
    private boolean isFlying = true;
    /**
     * Waypoint count used to bound the pushed target index. prepareMission sets it to -1, and the
     * waypoint push sets it from the current waypoint mission. Any value above 99, including the
     * starting 100, makes the push handler request a mission download first.
     */
    int mExecutingWPNum = 100;
    /**
     * Set by the first remote-controller mode change after startMissionExecution clears it. While
     * set, vision and flight-mode finishes report MISSION_RESULT_USER_STOPPED instead of the
     * pushed error.
     */
    boolean isRCFlightModeChanged = false;
    /**
     * Time of the last gesture disable, used to limit those writes to one per second.
     */
    private long lastDisableGestureTime;
    private HandlerThread mMissionManagerThread;
    /**
     * Every posted mission command runs on this handler's looper in posting order. The stop
     * runnable and the download wait may block it, which delays commands queued behind them.
     */
    Handler mMissionManagerHandler;
    /**
     * Told about every finish, including finishes during a custom mission.
     */
    private DJICommonCallbacks.DJICompletionCallback internalCallback;
    /**
     * User finish callback, which is skipped while a custom mission executes.
     */
    private DJICommonCallbacks.DJICompletionCallback finishedCallback;
    /**
     * Mission that commands act on. prepareMission and setCurrentExecutingMission set it, and push
     * handlers read its runtime type to route results.
     */
    DJIMission mCurrentExecutingMission = null;
    /**
     * Filled only by StopMissionRunnable with the mission it decided to stop, which may be a newly
     * built placeholder of the pushed type.
     */
    DJIMission missionToStop = null;
    MissionProgressStatusCallback mMissionProgressStatusCallback = null;
    DJICustomMission mCustomMission = null;
    /**
     * When true, waypoint-info statuses are wrapped into the custom-mission status, and
     * invokeFinishCallback skips finishedCallback.
     */
    public boolean mIsCustomMissionExecuting = false;
    /**
     * Created lazily and then reused, so each update keeps the step or progress part that it does
     * not replace.
     */
    private DJICustomMission.DJICustomMissionProgressStatus mCustomMissionProgressStatus;
    /**
     * Flight mode from the previous OSD push. It is compared with mFlightState to detect leaving a
     * mission mode exactly once.
     */
    private DJIFlightControllerFlightMode mLastFlycState;
    DJIFlightControllerFlightMode mFlightState = null;
    /**
     * -1 means no waypoint status has been seen since the last prepareMission, so no transition
     * can match on the first push.
     */
    private int mLastWPExecStateValue = -1;
    /**
     * Target index from the previous waypoint push; a change marks the waypoint as reached.
     */
    private int mLastWPTargetWP = 0;
    /**
     * Tracking state from the previous track push, used to resolve a pending confirmation when the
     * state leaves WaitingForConfirmation.
     */
    private DJIActiveTrackMission.DJIActiveTrackMissionExecutionState mLastExecutionState = null;
    private int mLastSavedNum = 0;
    private int mCurTakenNumber;
    private int mCurSavedNumber;
    private int mTotalNumber;
    private DataEyeGetPushException.AircraftVisionStatus currentVisionStatus;
    /**
     * Float.MIN_VALUE is a positive float smaller than any nonzero reading of the form integer
     * times 0.1, and it is not zero, so the first gimbal push always passes the change test.
     */
    private float mGimbalPitch = Float.MIN_VALUE;
    private float mGimbalRoll = Float.MIN_VALUE;
    private float mGimbalYaw = Float.MIN_VALUE;
    private float mGimbalYawAngle = Float.MIN_VALUE;
    private long lastTimeStamp;
    /**
     * Mission type of the last waypoint-info push that reached the switch.
     */
    private int mLastPushMissionType;
    /**
     * Latest status built from a waypoint-info push. It is replaced on every such push and is read
     * by the flight-mode finish logic for its error.
     */
    private DJIMission.DJIMissionProgressStatus mMissionProgressStatus;
    /**
     * Most recent waypoint status. It keeps its value across pushes of other mission types, so the
     * post-waypoint finish can still mark it reached.
     */
    private DJIWaypointMission.DJIWaypointMissionStatus waypointMissionStatus;
    /**
     * Panorama progress. It is rebuilt when a push reports the first shot taken, and otherwise
     * updated in place.
     */
    private DJIPanoramaMission.DJIPanoramaMissionStatus mPanoramaMissionStatus = null;

    /**
     * Starts a dedicated looper thread for this instance. The thread lives until onDestroy quits
     * it.
     */
    private DJIMissionManager() {
        this.mMissionManagerThread = new HandlerThread("mission_manager_thread");
        this.mMissionManagerThread.start();
        this.mMissionManagerHandler = new Handler(this.mMissionManagerThread.getLooper());
    }

    /**
     * Converts degrees to radians with pi written out, so 180 gives 3.14159….
     */
    static double Radian(double degree) {
        return (degree * 3.141592653589793d) / 180.0d;
    }

    /**
     * Inverse of Radian, so pi gives 180.
     */
    static double Degree(double radian) {
        return (180.0d * radian) / 3.141592653589793d;
    }

    /**
     * Clamps to the range 0 to 1, so 1.3 becomes 1.0 and -0.2 becomes 0.0. NaN fails both
     * comparisons and is returned unchanged.
     */
    static float normalize(float value) {
        return value > 1.0f ? 1.0f : value < 0.0f ? 0.0f : value;
    }

    /**
     * Both bounds are exclusive, so a latitude of exactly 90 or a longitude of exactly 180 is
     * rejected. NaN fails every comparison and is also rejected.
     */
    public static boolean checkValidGPSCoordinate(double latitude, double longitude) {
        return latitude > -90.0d && latitude < 90.0d && longitude > -180.0d && longitude < 180.0d;
    }

    /**
     * Any vision status other than NONE, such as tracking or pointing control, counts as working.
     * This gates the gimbal updates.
     */
    private boolean isVisualMissionWorking() {
        return DataEyeGetPushException.getInstance().getVisionStatus() != DataEyeGetPushException.AircraftVisionStatus.NONE;
    }

    /**
     * Reads the current gesture setting first and writes false only when it is enabled. A read
     * failure is ignored, and the write passes no callback, so its outcome is not observed.
     */
    private void disableGesture() {
        DJIActiveTrackMission.getGestureModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if (enabled.booleanValue()) {
                    DJISDKCacheKey key = SdkKeys.getKey("ActiveTrackGestureModeEnabled");
                    DJISDKCache.getInstance().setValue(key, Boolean.valueOf(false), (SetCallback) null);
                }
            }

            @Override
            public void onFailure(DJIError error) {
            }
        });
    }

    /**
     * Hook for the NONE to TRACKING_CONTROL transition; it currently does nothing.
     */
    private void onTrackingStart() {
    }

    /**
     * Replays the latest gimbal push when pointing control starts, so DirectionCalculate has
     * gimbal angles before new gimbal pushes arrive.
     */
    private void onPointingStart() {
        onEventBackgroundThread(DataGimbalGetPushParams.getInstance());
    }

    /**
     * Maps the vision push's track status to the error reported when tracking ends. NORMAL gives
     * null, meaning no error, and any value without a case gives COMMON_UNKNOWN.
     */
    private DJIError getDJIError(DataEyeGetPushException.TrackExceptionStatus trackExceptionStatus) {
        switch (trackExceptionStatus) {
            case NORMAL:
                return null;
            case LOST_TIMEOUT:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_LOST;
            case INVALID_SPEED:
                return DJIMissionManagerError.MISSION_RESULT_VISION_DATA_ABNORMAL;
            case NONE_IMAGE:
                return DJIMissionManagerError.MISSION_RESULT_NO_VIDEO_FEED;
            case LOW_FRAME:
                return DJIMissionManagerError.MISSION_RESULT_VIDEO_FRAMERATE_TOO_LOW;
            case NFZ:
                return DJIMissionManagerError.MISSION_RESULT_REACH_FLIGHT_LIMITATION;
            default:
                return DJIError.COMMON_UNKNOWN;
        }
    }

    /**
     * Maps the track-status push exception to a tracking error. NONE gives null, and any value
     * without a case gives COMMON_UNKNOWN; this result is also what the track handler stores as
     * the progress error.
     */
    private DJIError getDJIError(DataEyeGetPushTrackStatus.TrackException trackException) {
        switch (trackException) {
            case NONE:
                return null;
            case LOW_DETECT:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_LOW_CONFIDENCE;
            case NO_FEATURE:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_NOT_ENOUGH_FEATURE;
            case SHAKE:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_SHAKING;
            case PITCH_LOW:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_GIMBAL_PITCH_TOO_LOW;
            case TOO_HIGH:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_HIGH;
            case TOO_CLOSE:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_CLOSE;
            case TOO_FAR:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_FAR;
            case TOO_LARGE:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_RECT_TOO_LARGE;
            case TOO_SMALL:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_RECT_TOO_SMALL;
            case DRONE_TOO_HIGH:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_ALTITUDE_TOO_HIGH;
            case DRONE_TOO_LOW:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_ALTITUDE_TOO_LOW;
            case OBSTACLE:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_OBSTACLE_DETECTED;
            case RC_HALT:
                return DJIMissionManagerError.MISSION_RESULT_TRACKING_PAUSED_BY_USER;
            default:
                return DJIError.COMMON_UNKNOWN;
        }
    }

    /**
     * Translates a flight-controller result code. Code 0 gives null, meaning success, and every
     * unlisted code gives MISSION_RESULT_UNKNOWN, so 216 gives GPS_SIGNAL_WEAK while 14 gives
     * UNKNOWN. Codes 15 and 209 share one error, as do 12 and 233.
     */
    public static DJIMissionManagerError getDJIErrorByCode(int error) {
        switch (error) {
            case 0:
                return null;
            case 1:
                return DJIMissionManagerError.MISSION_RESULT_BEGAN;
            case 2:
                return DJIMissionManagerError.MISSION_RESULT_CANCELED;
            case 3:
                return DJIMissionManagerError.MISSION_RESULT_FAILED;
            case 4:
                return DJIMissionManagerError.MISSION_RESULT_TIMEOUT;
            case 5:
                return DJIMissionManagerError.MISSION_RESULT_MODE_ERROR;
            case 6:
                return DJIMissionManagerError.MISSION_RESULT_GPS_NOT_READY;
            case 7:
                return DJIMissionManagerError.MISSION_RESULT_MOTOR_NOT_START;
            case 8:
                return DJIMissionManagerError.MISSION_RESULT_TAKEOFF;
            case 9:
                return DJIMissionManagerError.MISSION_RESULT_IS_FLYING;
            case 10:
                return DJIMissionManagerError.MISSION_RESULT_NOT_AUTO_MODE;
            case 11:
                return DJIMissionManagerError.MISSION_RESULT_UPLOAD_WAYPOINT_NUM_MAX_LIMIT;
            case 12:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_UPLOADING;
            case 13:
                return DJIMissionManagerError.MISSION_RESULT_KEY_LEVEL_LOW;
            case 15:
                return DJIMissionManagerError.MISSION_RESULT_NAVIGATION_IS_NOT_OPEN;
            case 255:
                return DJIMissionManagerError.MISSION_RESULT_UNKNOWN;
            case 160:
                return DJIMissionManagerError.MISSION_RESULT_TOO_CLOSE_TO_HOMEPOINT;
            case 161:
                return DJIMissionManagerError.MISSION_RESULT_IOC_TYPE_UNKNOWN;
            case 162:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_VALUE_INVALID;
            case 163:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_LOCATION_INVALID;
            case 166:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_DIRECTION_UNKNOWN;
            case 169:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_PAUSED;
            case 170:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_NOT_PAUSED;
            case 176:
                return DJIMissionManagerError.MISSION_RESULT_FOLLOWME_DISTANCE_TOO_LARGE;
            case 177:
                return DJIMissionManagerError.MISSION_RESULT_FOLLOWME_DISCONNECT_TIME_TOOLONG;
            case 178:
                return DJIMissionManagerError.MISSION_RESULT_FOLLOWME_GIMBAL_PITCH_ERROR;
            case 192:
                return DJIMissionManagerError.MISSION_RESULT_ALTITUDE_TOO_HIGH;
            case 193:
                return DJIMissionManagerError.MISSION_RESULT_ALTITUDE_TOO_LOW;
            case 194:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_RADIUS_INVALID;
            case 195:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_SPEED_TOO_LARGE;
            case 196:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_ENTRYPOINT_INVALID;
            case 197:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_HEADING_MODE_INVALID;
            case 198:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_RESUME_FAILED;
            case 199:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_RADIUS_OVERLIMITED;
            case 200:
                return DJIMissionManagerError.MISSION_RESULT_UNSUPPORTED_NAVIGATION_FOR_THE_PRODUCT;
            case 201:
                return DJIMissionManagerError.MISSION_RESULT_DISTANCE_FROM_MISSION_TARGET_TOO_LONG;
            case 202:
                return DJIMissionManagerError.MISSION_RESULT_IN_NOVICE_MODE;
            case 208:
                return DJIMissionManagerError.MISSION_RESULT_RC_MODE_ERROR;
            case 209:
                return DJIMissionManagerError.MISSION_RESULT_NAVIGATION_IS_NOT_OPEN;
            case 210:
                return DJIMissionManagerError.MISSION_RESULT_IOC_WORKING;
            case 211:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_NOT_INIT;
            case 212:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_NOT_EXIST;
            case 213:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_CONFLICT;
            case 214:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_ESTIMATE_TIME_TOO_LONG;
            case 215:
                return DJIMissionManagerError.MISSION_RESULT_HIGH_PRIORITY_MISSION_EXECUTING;
            case 216:
                return DJIMissionManagerError.MISSION_RESULT_GPS_SIGNAL_WEAK;
            case 217:
                return DJIMissionManagerError.MISSION_RESULT_LOW_BATTERY;
            case 218:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR;
            case 219:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_PARAM_INVALID;
            case 220:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_CONDITION_NOT_SATISFIED;
            case 221:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_ACROSS_NOFLYZONE;
            case 222:
                return DJIMissionManagerError.MISSION_RESULT_HOMEPOINT_NOT_RECORDED;
            case 223:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_IN_NOFLYZONE;
            case 224:
                return DJIMissionManagerError.MISSION_RESULT_MISSION_INFO_INVALID;
            case 225:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_INFO_INVALID;
            case 226:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_TRACE_TOO_LONG;
            case 227:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_TOTAL_TRACE_TOO_LONG;
            case 228:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_INDEX_OVERRANGE;
            case 229:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_DISTANCE_TOO_CLOSE;
            case 230:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_DISTANCE_TOO_LONG;
            case 231:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_DAMPING_CHECK_FAILED;
            case 232:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_ACTION_PARAM_INVALID;
            case 233:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_UPLOADING;
            case 234:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_MISSION_INFO_NOT_UPLOADED;
            case 235:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_UPLOAD_NOT_COMPLETE;
            case 236:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_REQUEST_IS_RUNNING;
            case 237:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_NOT_RUNNING;
            case 238:
                return DJIMissionManagerError.MISSION_RESULT_WAYPOINT_IDLE_VELOCITY_INVALID;
            case 240:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_TAKINGOFF;
            case 241:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_LANDING;
            case 242:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_GOINGHOME;
            case 243:
                return DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_STARTING_MOTOR;
            case 244:
                return DJIMissionManagerError.MISSION_RESULT_WRONG_CMD;
            default:
                return DJIMissionManagerError.MISSION_RESULT_UNKNOWN;
        }
    }

    // Forwards the hardware-abstraction result to a completion callback.
    private static HardwareAbstraction.InnerCallback getDefaultInnerCallback(final DJICommonCallbacks.DJICompletionCallback callback) {
        return new HardwareAbstraction.InnerCallback() {
            @Override
            public void onSuccess(Object value) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            @Override
            public void onFailure(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        };
    }

    /**
     * Creates the instance lazily and registers it with EventBus in the same locked step. This way
     * no caller gets an instance that cannot yet receive pushes.
     */
    public static synchronized DJIMissionManager getInstance() {
        DJIMissionManager dJIMissionManager;
        synchronized (DJIMissionManager.class) {
            if (mInstance == null) {
                mInstance = new DJIMissionManager();
                EventBus.getDefault().register(mInstance);
            }
            dJIMissionManager = mInstance;
        }
        return dJIMissionManager;
    }

    /**
     * Looper quit drops messages not yet handled, so a stop or upload still queued never runs. The
     * callbacks of those pending commands are then never called.
     */
    public static synchronized void onDestroy() {
        synchronized (DJIMissionManager.class) {
            if (mInstance != null) {
                EventBus.getDefault().unregister(mInstance);
                mInstance.mMissionManagerThread.quit();
                mInstance = null;
            }
        }
    }

    /**
     * Sets multi mode first and sends the enable switch only after that succeeds. A returned value
     * of 11 is reported as COMMON_MULTIMODE_UNSUPPORTED without sending the switch, and a failure
     * is passed straight to the callback.
     */
    public static void setMissionExecutionEnable(final boolean enable, final DJICommonCallbacks.DJICompletionCallback callback) {
        MultiModeEnabledUtil.setMultiModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer.intValue() != 11) {
                    // A new switch command is built for each call, and its result is forwarded
                    // through the default inner callback.
                    new DataFlycWayPointMissionSwitch().setEnable(enable).start(getDefaultInnerCallback(callback));
                } else {
                    CallbackDispatcher.postCompletion(callback, DJIError.COMMON_MULTIMODE_UNSUPPORTED);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                CallbackDispatcher.postCompletion(callback, djiError);
            }
        });
    }

    @Override
    protected void destroy() {
        // Static teardown runs before the base component's destroy.
        onDestroy();
        super.destroy();
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * Checks are made in order: a connected product with a model, a non-null mission, then the
     * MavicPro socket case, which allows only ActiveTrack and TapFly. Next the aircraft must not
     * already fly a GPS mission mode. Only then is the mission recorded and its upload queued.
     */
    public void prepareMission(final DJIMission mission, final DJIMission.DJIMissionProgressHandler progressHandler, final DJICommonCallbacks.DJICompletionCallback callback) {
        DJIBaseProduct product = DJISDKManager.getInstance().getDJIProduct();
        if (product == null || product.getModel() == null || !product.isConnected()) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_DISCONNECTED);
            return;
        }
        if (mission == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
            return;
        }
        if (!(mission instanceof DJIActiveTrackMission) && !(mission instanceof DJITapFlyMission) && product.getModel() == Model.MavicPro && SocketManager.getInstance().isConnected()) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
            return;
        }
        // Uses the last OSD push, so the check reflects the latest reported mode rather than a
        // fresh query.
        DJIFlightControllerFlightMode mode = DJIFlightControllerFlightMode.find(DataOsdGetPushCommon.getInstance().getFlycState().value());
        if (mode == DJIFlightControllerFlightMode.GPSWaypoint || mode == DJIFlightControllerFlightMode.GPSHotPoint || mode == DJIFlightControllerFlightMode.GPSFollowMe) {
            // An aircraft already in a GPS mission mode is always rejected. Flight-limited
            // products get COMMON_UNSUPPORTED and all others get AIRCRAFT_RUNNING_MISSION.
            if (FlightLimitManager.getInstance().isLimited(ProductTypeManager.getInstance().getProductType())) {
                CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
                return;
            } else {
                CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_RUNNING_MISSION);
                return;
            }
        } else {
            // Clears the waypoint transition memory, so the first push of the new mission is not
            // compared with the old mission.
            mLastWPExecStateValue = -1;
            mLastWPTargetWP = 0;
        }
        // Recorded before the upload runs, so the mission stays current even if its upload later
        // fails. A custom mission is also kept in mCustomMission for the stop path.
        this.mCurrentExecutingMission = mission;
        if (mission instanceof DJICustomMission) {
            this.mCustomMission = (DJICustomMission) mission;
        }
        this.mMissionManagerHandler.post(new Runnable() {
            @Override
            public void run() {
                // The upload runs on the manager thread, and its result goes to the caller's
                // callback.
                mission.uploadMission(progressHandler, callback);
            }
        });
        // -1 is not above 99, so waypoint pushes after a prepare never start a download. With a
        // non-waypoint mission current, every pushed target index wraps to 0.
        this.mExecutingWPNum = -1;
        if (eventCollector != null) {
            eventCollector.missionManagerDidBeginPreparingMission(mission);
        }
    }

    public void startMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        // Only remote-controller mode changes after this start count as the user stopping the
        // mission.
        this.isRCFlightModeChanged = false;
        // Pushes the cached gimbal values so direction data is current when a vision mission
        // starts.
        onEventBackgroundThread(DataGimbalGetPushParams.getInstance());
        if (this.mCurrentExecutingMission == null) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
        } else if (DataOsdGetPushCommon.getInstance().getVoltageWarning() == 2) {
            DJILogHelper.getInstance().LOGD(TAG, "Battery is too low", true, true);
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_LOW_BATTERY);
        } else {
            this.mMissionManagerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read again on the manager thread because a stop or
                    // setCurrentExecutingMission may change it between posting and running.
                    DJIMission mission = DJIMissionManager.this.mCurrentExecutingMission;
                    if (mission != null) {
                        mission.startMissionExecution(callback);
                    } else {
                        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
                    }
                }
            });
            // Analytics are told when the start is queued, before the mission reports whether it
            // really started.
            if (!(eventCollector == null || this.mCurrentExecutingMission == null)) {
                eventCollector.missionManagerDidStartMission(this.mCurrentExecutingMission);
            }
        }
    }

    /**
     * The null check runs on the manager thread. With no current mission the callback gets
     * COMMON_UNKNOWN rather than MISSION_NOT_EXISTED.
     */
    public void pauseMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        this.mMissionManagerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (DJIMissionManager.this.mCurrentExecutingMission != null) {
                    DJIMissionManager.this.mCurrentExecutingMission.pauseMissionExecution(callback);
                } else {
                    CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNKNOWN);
                }
            }
        });
    }

    /**
     * Same flow as pause: the check is done on the manager thread, and COMMON_UNKNOWN is returned
     * when no mission is current.
     */
    public void resumeMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        this.mMissionManagerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (DJIMissionManager.this.mCurrentExecutingMission != null) {
                    DJIMissionManager.this.mCurrentExecutingMission.resumeMissionExecution(callback);
                } else {
                    CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNKNOWN);
                }
            }
        });
    }

    /**
     * Debounces stops. Each call cancels any pending stop and schedules the single reused runnable
     * 500 ms later with the new callback, and a replaced callback is never called. For calls at 0
     * ms and 300 ms, one stop runs at about 800 ms and reports only to the second callback.
     */
    public void stopMissionExecution(DJICommonCallbacks.DJICompletionCallback callback) {
        if (this.stopMissionRunnable != null) {
            this.mMissionManagerHandler.removeCallbacks(this.stopMissionRunnable);
            this.stopMissionRunnable.setCallback(callback);
            this.mMissionManagerHandler.postDelayed(this.stopMissionRunnable, 500);
            return;
        }
        this.stopMissionRunnable = new StopMissionRunnable();
        this.stopMissionRunnable.setCallback(callback);
        this.mMissionManagerHandler.postDelayed(this.stopMissionRunnable, 500);
    }

    /**
     * Always downloads as a waypoint mission on the manager thread. Without a callback nothing is
     * requested.
     */
    public void downloadMission(final DJIMission.DJIMissionProgressHandler progressHandler, final DJICommonCallbacks.DJICompletionCallbackWith<DJIMission> callback) {
        if (callback != null) {
            this.mMissionManagerHandler.post(new Runnable() {
                @Override
                public void run() {
                    final DJIWaypointMission downloaded = new DJIWaypointMission();
                    mDownloadWPMission = downloaded;
                    downloaded.downloadMission(progressHandler, new DJICommonCallbacks.DJICompletionCallbackWith<DJIMission>() {
                        @Override
                        public void onFailure(DJIError error) {
                            mDownloadWPMission = null;
                            // Both results are passed straight to the caller's callback on the
                            // thread that delivers them, without going through CallbackDispatcher.
                            callback.onFailure(error);
                        }

                        @Override
                        public void onSuccess(DJIMission mission) {
                            callback.onSuccess(mission);
                        }
                    });
                }
            });
        }
    }

    public void setMissionManagerEventListener(DJIMissionManagerEventListener eventCollector) {
        DJIMissionManager.eventCollector = eventCollector;
    }

    public void removeMissionManagerEventListener(DJIMissionManagerEventListener listener) {
        eventCollector = null;
    }

    public MissionProgressStatusCallback getMissionProgressStatusCallback() {
        return this.mMissionProgressStatusCallback;
    }

    public void setMissionProgressStatusCallback(MissionProgressStatusCallback missionProgressStatusCallback) {
        this.mMissionProgressStatusCallback = missionProgressStatusCallback;
    }

    /**
     * Posts through CallbackDispatcher and reads the field again at run time, so clearing the
     * callback in between suppresses delivery. The status objects are reused across pushes, so a
     * later push may change one before the listener runs.
     */
    private void invokeMissionProgressStatusCallback(final DJIMission.DJIMissionProgressStatus missionProgressStatus) {
        if (this.mMissionProgressStatusCallback != null) {
            CallbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    MissionProgressStatusCallback statusCallback = DJIMissionManager.this.mMissionProgressStatusCallback;
                    if (statusCallback != null) {
                        statusCallback.missionProgressStatus(missionProgressStatus);
                    }
                }
            });
        }
    }

    public DJIMission getCurrentExecutingMission() {
        return this.mCurrentExecutingMission;
    }

    public void setCurrentExecutingMission(DJIMission mission) {
        this.mCurrentExecutingMission = mission;
    }

    /**
     * Updates only the progress part of the shared custom status. If the wrapper is new, its step
     * starts as null until a step update arrives.
     */
    void execCustomMissionProgressStatusCallback(DJIMission.DJIMissionProgressStatus aMissionProgressStatus) {
        if (this.mCustomMissionProgressStatus == null) {
            this.mCustomMissionProgressStatus = new DJICustomMission.DJICustomMissionProgressStatus((DJIMissionStep) null, aMissionProgressStatus);
        } else {
            this.mCustomMissionProgressStatus.setmProgressStatus(aMissionProgressStatus);
        }
        invokeMissionProgressStatusCallback(this.mCustomMissionProgressStatus);
    }

    /**
     * Updates only the current step and keeps the last progress status.
     */
    void execCustomMissionProgressStatusCallback(DJIMissionStep aCurrentExeMissionStep) {
        if (this.mCustomMissionProgressStatus == null) {
            this.mCustomMissionProgressStatus = new DJICustomMission.DJICustomMissionProgressStatus(aCurrentExeMissionStep, (DJIMission.DJIMissionProgressStatus) null);
        } else {
            this.mCustomMissionProgressStatus.setmCurrentExecutingStep(aCurrentExeMissionStep);
        }
        invokeMissionProgressStatusCallback(this.mCustomMissionProgressStatus);
    }

    /**
     * Replaces both parts at once, so the listener sees a matching step and progress.
     */
    void execCustomMissionProgressStatusCallback(DJIMissionStep aCurrentExeMissionStep, DJIMission.DJIMissionProgressStatus aMissionProgressStatus) {
        if (this.mCustomMissionProgressStatus == null) {
            this.mCustomMissionProgressStatus = new DJICustomMission.DJICustomMissionProgressStatus(aCurrentExeMissionStep, aMissionProgressStatus);
        } else {
            this.mCustomMissionProgressStatus.setmCurrentExecutingStep(aCurrentExeMissionStep);
            this.mCustomMissionProgressStatus.setmProgressStatus(aMissionProgressStatus);
        }
        invokeMissionProgressStatusCallback(this.mCustomMissionProgressStatus);
    }

    /**
     * During a custom mission only internalCallback and the analytics listener hear the finish.
     * Otherwise finishedCallback is posted first, and all posts go through CallbackDispatcher with
     * the same error.
     */
    public void invokeFinishCallback(DJIError error) {
        DJILog.d(TAG, "Mission manager: invoke finish callback");
        if (!this.mIsCustomMissionExecuting) {
            CallbackDispatcher.postCompletion(this.finishedCallback, error);
        }
        CallbackDispatcher.postCompletion(this.internalCallback, error);
        if (eventCollector != null) {
            eventCollector.missionManagerDidFinishMission(error);
        }
    }

    public void setMissionExecutionFinishedCallback(DJICommonCallbacks.DJICompletionCallback finishedCallback) {
        this.finishedCallback = finishedCallback;
    }

    public DJICommonCallbacks.DJICompletionCallback getFinishedCallback() {
        return this.finishedCallback;
    }

    public void setInternalCallback(DJICommonCallbacks.DJICompletionCallback callback) {
        this.internalCallback = callback;
    }

    /**
     * A status is built for the first push, or when the camera reports shot 1 as taken, which
     * restarts the count for a new panorama.
     */
    public void onEventBackgroundThread(DataCameraGetPushCurPanoFileName mCameraGetPushPanoFileName) {
        if (this.mPanoramaMissionStatus == null || mCameraGetPushPanoFileName.getCurTakenNumber() == 1) {
            this.mPanoramaMissionStatus = new DJIPanoramaMission.DJIPanoramaMissionStatus();
        }
        DJIAlbumFileInfo file = new DJIAlbumFileInfo();
        file.d = (int) mCameraGetPushPanoFileName.getIndex();
        file.c = mCameraGetPushPanoFileName.getCreateTime();
        file.e = mCameraGetPushPanoFileName.getCurSavedNumber();
        this.mPanoramaMissionStatus.setCurSavedNumber(mCameraGetPushPanoFileName.getCurSavedNumber());
        this.mPanoramaMissionStatus.setTotalNumber(mCameraGetPushPanoFileName.getTotalNumber());
        // The taken count advances only when the stored count is not above the total, the total is
        // nonzero, the value differs from the stored one and the file index is positive. Pushes
        // that fail any of these keep the previous count.
        if (!(this.mPanoramaMissionStatus.getCurrentShotNumber() > mCameraGetPushPanoFileName.getTotalNumber() || mCameraGetPushPanoFileName.getTotalNumber() == 0 || this.mPanoramaMissionStatus.getCurrentShotNumber() == mCameraGetPushPanoFileName.getCurTakenNumber() || file.d <= 0)) {
            this.mPanoramaMissionStatus.setCurTakenNumber(mCameraGetPushPanoFileName.getCurTakenNumber());
        }
        if (this.mMissionProgressStatusCallback != null) {
            // Unlike the other handlers, this callback is called directly on the event thread
            // rather than through CallbackDispatcher.
            this.mMissionProgressStatusCallback.missionProgressStatus(this.mPanoramaMissionStatus);
        }
        // Finishes once every shot is saved, and only while a panorama mission is current. For
        // example, saved 8 of total 8 finishes, but saved 0 of total 0 does not.
        if (mCameraGetPushPanoFileName.getCurSavedNumber() == mCameraGetPushPanoFileName.getTotalNumber() && mCameraGetPushPanoFileName.getCurSavedNumber() != 0 && this.mCurrentExecutingMission != null && (this.mCurrentExecutingMission instanceof DJIPanoramaMission)) {
            invokeFinishCallback((DJIError) null);
        }
    }

    /**
     * Follows the vision mode across pushes. Entering tracking or pointing starts hooks, and
     * leaving either mode to NONE ends the matching mission through invokeFinishCallback. The
     * shared tracking and tap-fly statuses then get the first pushed error, and the status for the
     * active mode is published.
     */
    public void onEventBackgroundThread(DataEyeGetPushException mDataEyeGetPushException) {
        if (this.mTrackingMissionProgressStatus == null) {
            this.mTrackingMissionProgressStatus = new DJIActiveTrackMission.DJIActiveTrackMissionProgressStatus();
        }
        // Moving-object detection reports a successful prepare to a current ActiveTrack mission.
        if (mDataEyeGetPushException.isMovingObjectDetectEnable()) {
            if (this.mCurrentExecutingMission instanceof DJIActiveTrackMission) {
                ((DJIActiveTrackMission) this.mCurrentExecutingMission).onPrepareGetResult(true, null);
            }
            // Only on the ground, and at most once per second, the gesture mode setting is forced
            // off.
            if (!this.isFlying && System.currentTimeMillis() - this.lastDisableGestureTime > 1000) {
                this.lastDisableGestureTime = System.currentTimeMillis();
                DJISDKCacheKey key = SdkKeys.getKey("ActiveTrackGestureModeEnabled");
                DJISDKCache.getInstance().setValue(key, false, (SetCallback) null);
            }
        }
        if (this.mPointingMissionExecutingStatus == null) {
            this.mPointingMissionExecutingStatus = new DJITapFlyMission.DJITapFlyMissionProgressStatus();
        }
        // Transitions are checked only after a first push has stored currentVisionStatus, so the
        // first push never finishes a mission.
        if (this.currentVisionStatus != null) {
            if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.NONE && mDataEyeGetPushException.getVisionStatus() == DataEyeGetPushException.AircraftVisionStatus.TRACKING_CONTROL) {
                onTrackingStart();
            } else if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.TRACKING_CONTROL && mDataEyeGetPushException.getVisionStatus() == DataEyeGetPushException.AircraftVisionStatus.NONE) {
                // Leaving tracking resolves both the pending stop and the reject results of an
                // ActiveTrack mission as successful.
                if (this.mCurrentExecutingMission != null && this.mCurrentExecutingMission instanceof DJIActiveTrackMission) {
                    ((DJIActiveTrackMission) this.mCurrentExecutingMission).onStopGetResult(true, null);
                    ((DJIActiveTrackMission) this.mCurrentExecutingMission).onRejectGetResult(true, null);
                }
                // A remote-controller mode change wins over the pushed track status. Otherwise a
                // NORMAL track status gives a null error, meaning a clean finish.
                invokeFinishCallback(this.isRCFlightModeChanged ? DJIMissionManagerError.MISSION_RESULT_USER_STOPPED : getDJIError(mDataEyeGetPushException.getTrackStatus()));
            } else if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.NONE && mDataEyeGetPushException.getVisionStatus() == DataEyeGetPushException.AircraftVisionStatus.POINTING_CONTROL) {
                onPointingStart();
            } else if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.POINTING_CONTROL && mDataEyeGetPushException.getVisionStatus() == DataEyeGetPushException.AircraftVisionStatus.NONE) {
                // The tap-fly stop result is sent only when the mission itself is stopping. The
                // finish is still reported in any case.
                if (this.mCurrentExecutingMission != null && this.mCurrentExecutingMission instanceof DJITapFlyMission && ((DJITapFlyMission) this.mCurrentExecutingMission).isInStop) {
                    ((DJITapFlyMission) this.mCurrentExecutingMission).onStopGetResult(true, null);
                }
                // Reports user stopped after a remote-controller change, otherwise the first error
                // that tap-fly derives from this push, or null when it derives none.
                invokeFinishCallback(this.isRCFlightModeChanged ? DJIMissionManagerError.MISSION_RESULT_USER_STOPPED : DJITapFlyMission.getDJIError(mDataEyeGetPushException).size() == 0 ? null : (DJIError) DJITapFlyMission.getDJIError(mDataEyeGetPushException).get(0));
            }
        }
        // Stored before publishing, so the next push compares against this mode.
        this.currentVisionStatus = mDataEyeGetPushException.getVisionStatus();
        // Both statuses get the same first error, or null when the list is empty.
        List<DJIError> list = DJITapFlyMission.getDJIError(mDataEyeGetPushException);
        this.mTrackingMissionProgressStatus.setError(list.size() > 0 ? (DJIError) list.get(0) : null);
        this.mPointingMissionExecutingStatus.setError(list.size() > 0 ? (DJIError) list.get(0) : null);
        // Checks left, right and up in that order, so left wins if several detour flags are set at
        // once.
        if (mDataEyeGetPushException.detourLeft()) {
            this.mPointingMissionExecutingStatus.setBypassDirection(DJITapFlyMission.DJIBypassDirection.Left);
        } else if (mDataEyeGetPushException.detourRight()) {
            this.mPointingMissionExecutingStatus.setBypassDirection(DJITapFlyMission.DJIBypassDirection.Right);
        } else if (mDataEyeGetPushException.detourUp()) {
            this.mPointingMissionExecutingStatus.setBypassDirection(DJITapFlyMission.DJIBypassDirection.Over);
        } else {
            this.mPointingMissionExecutingStatus.setBypassDirection(DJITapFlyMission.DJIBypassDirection.None);
        }
        // Only the status for the active vision mode is published. In NONE nothing is sent, even
        // though both statuses were updated.
        if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.POINTING_CONTROL) {
            invokeMissionProgressStatusCallback(this.mPointingMissionExecutingStatus);
        } else if (this.currentVisionStatus == DataEyeGetPushException.AircraftVisionStatus.TRACKING_CONTROL) {
            invokeMissionProgressStatusCallback(this.mTrackingMissionProgressStatus);
        }
    }

    /**
     * Passes the pointing state to a current TapFly mission, publishes the direction and heading,
     * and stops the mission when the pushed mode value is 0.
     */
    public void onEventBackgroundThread(DataEyeGetPushPointState event) {
        if (this.mPointingMissionExecutingStatus == null) {
            this.mPointingMissionExecutingStatus = new DJITapFlyMission.DJITapFlyMissionProgressStatus();
        }
        if (this.mCurrentExecutingMission != null && (this.mCurrentExecutingMission instanceof DJITapFlyMission)) {
            DJITapFlyMission mission = (DJITapFlyMission) this.mCurrentExecutingMission;
            // HIDE counts as a failed prepare, with the first derived error or null.
            if (event.getTragetMode() == DataEyeGetPushPointState.PointMode.HIDE) {
                mission.onPrepareGetResult(false, DJITapFlyMission.getDJIError(event).size() > 0 ? (DJIError) DJITapFlyMission.getDJIError(event).get(0) : null);
            } else {
                mission.onPrepareGetResult(true, null);
            }
        }
        // Locks the shared status so its fields are updated together before it is published.
        synchronized (this.mPointingMissionExecutingStatus) {
            this.mPointingMissionExecutingStatus.setFlightState(DJITapFlyMission.DJITapFlyMissionExecutionState.find(event.getTragetMode().value()));
            this.mPointingMissionExecutingStatus.setDirection(new DJIVector((float) event.getAxisX(), (float) event.getAxisY(), (float) event.getAxisZ()));
            // OSD yaw is scaled down by 10, and the target heading comes from atan2 of the push's
            // Y and X in degrees. The difference is not wrapped, so a target of 170 with current
            // -170 gives 340.
            double currentYaw = ((double) DataOsdGetPushCommon.getInstance().getYaw()) / 10.0d;
            double targetYaw = (Math.atan2((double) event.getAxisY(), (double) event.getAxisX()) * 180.0d) / 3.141592653589793d;
            this.mPointingMissionExecutingStatus.setRelativeHeading((float) (targetYaw - currentYaw));
            invokeMissionProgressStatusCallback(this.mPointingMissionExecutingStatus);
        }
        // For mode value 0, a current TapFly mission goes through the debounced stop. Otherwise a
        // stop command is sent at once with no callback.
        if (event.getTragetMode().value() == 0) {
            if (this.mCurrentExecutingMission == null || !(this.mCurrentExecutingMission instanceof DJITapFlyMission)) {
                new DataFlycMissionCommand().setAction(DataFlycMissionCommand.Action.STOP).start((Callback2) null);
            } else {
                stopMissionExecution(null);
            }
        }
    }

    /**
     * Converts the pushed center and size into the tracking rectangle. It maps the rectangle mode
     * to an execution state, publishes the status, and resolves a pending target confirmation.
     */
    public void onEventBackgroundThread(DataEyeGetPushTrackStatus trackStatus) {
        if (this.mTrackingMissionProgressStatus == null) {
            this.mTrackingMissionProgressStatus = new DJIActiveTrackMission.DJIActiveTrackMissionProgressStatus();
        }
        synchronized (this.mTrackingMissionProgressStatus) {
            // The rectangle is created once and then changed in place on every push.
            if (this.mTrackingMissionProgressStatus.getTrackingRect() == null) {
                this.mTrackingMissionProgressStatus.setActiveTrackRect(new RectF(0.0f, 0.0f, 0.0f, 0.0f));
            }
            // Edges are center plus or minus half the size, so center (0.5, 0.5) with width 0.2
            // and height 0.4 gives left 0.4, top 0.3, right 0.6 and bottom 0.7.
            this.mTrackingMissionProgressStatus.getTrackingRect().left = trackStatus.getCenterX() - trackStatus.getWidth() / 2.0f;
            this.mTrackingMissionProgressStatus.getTrackingRect().top = trackStatus.getCenterY() - trackStatus.getHeight() / 2.0f;
            this.mTrackingMissionProgressStatus.getTrackingRect().right = trackStatus.getCenterX() + trackStatus.getWidth() / 2.0f;
            this.mTrackingMissionProgressStatus.getTrackingRect().bottom = trackStatus.getCenterY() + trackStatus.getHeight() / 2.0f;
            if (this.mCurrentExecutingMission != null && (this.mCurrentExecutingMission instanceof DJIActiveTrackMission)) {
                DJIActiveTrackMission mission = (DJIActiveTrackMission) this.mCurrentExecutingMission;
                // LOST reports a failed prepare with the mapped exception, and every other mode
                // reports success.
                if (trackStatus.getRectMode() == DataEyeGetPushTrackStatus.TrackMode.LOST) {
                    mission.onPrepareGetResult(false, getDJIError(trackStatus.getException()));
                } else {
                    mission.onPrepareGetResult(true, null);
                }
            }
            switch (trackStatus.getRectMode()) {
                case LOST:
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.TargetLost);
                    break;
                case NORMAL:
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.Tracking);
                    break;
                case WEAK:
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.TrackingWithLowConfidence);
                    break;
                case DETECT_AFTER_LOST:
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.Tracking);
                    break;
                case TRACKING:
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.Tracking);
                    break;
                case CONFIRM:
                    // In CONFIRM, exception values from -17 to -11 inclusive make the state
                    // CannotContinue, and all other values keep it WaitingForConfirmation. Modes
                    // without a case leave the previous state unchanged.
                    if (trackStatus.getException().value() <= -11 && trackStatus.getException().value() >= -17) {
                        this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.CannotContinue);
                        break;
                    }
                    this.mTrackingMissionProgressStatus.setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.WaitingForConfirmation);
                    break;
                default:
                    break;
            }
            this.mTrackingMissionProgressStatus.setHumanDetected(trackStatus.isHumanTarget());
            this.mTrackingMissionProgressStatus.setError(getDJIError(trackStatus.getException()));
            // Exception values 10 and 11 suppress publishing this push. Every other value,
            // including negative ones, publishes the updated status.
            if (trackStatus.getException().value() < 10 || trackStatus.getException().value() > 11) {
                invokeMissionProgressStatusCallback(this.mTrackingMissionProgressStatus);
            }
            // Leaving the confirmation state resolves the pending confirm request.
            if (this.mCurrentExecutingMission instanceof DJIActiveTrackMission && this.mLastExecutionState != null && this.mLastExecutionState == DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.WaitingForConfirmation && this.mTrackingMissionProgressStatus.getExecutionState() != DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.WaitingForConfirmation) {
                // Moving from confirmation to Tracking counts as a confirmed target. Moving to any
                // other state reports MISSION_RESULT_FAILED.
                if (this.mTrackingMissionProgressStatus.getExecutionState() == DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.Tracking) {
                    ((DJIActiveTrackMission) this.mCurrentExecutingMission).onConfirmGetResult(true, null);
                } else {
                    ((DJIActiveTrackMission) this.mCurrentExecutingMission).onConfirmGetResult(false, DJIMissionManagerError.MISSION_RESULT_FAILED);
                }
            }
            // Saved after the confirmation check, so each change out of WaitingForConfirmation is
            // handled once.
            this.mLastExecutionState = this.mTrackingMissionProgressStatus.getExecutionState();
        }
    }

    public void onEventBackgroundThread(DataFlycGetPushWayPointMissionCurrentEvent mFlycGetPushWayPointMissionCurrentEvent) {
        if (mFlycGetPushWayPointMissionCurrentEvent.getEventType() == 1 && mFlycGetPushWayPointMissionCurrentEvent.getFinishIncidentIsRepeat() != 4) {
            return;
        }
        // Event type 2 marks the waypoint status currently held as reached. The next waypoint-info
        // push replaces that object, so the flag lasts only until then.
        if (mFlycGetPushWayPointMissionCurrentEvent.getEventType() == 2 && (this.mMissionProgressStatus instanceof DJIWaypointMission.DJIWaypointMissionStatus)) {
            ((DJIWaypointMission.DJIWaypointMissionStatus) this.mMissionProgressStatus).setWaypointReached(true);
        }
    }

    /**
     * Does nothing while no progress callback is set, so mMissionProgressStatus keeps its last
     * value. The mission type selects the status built: 0 generic, 1 waypoint, 2 hotpoint, 3
     * follow-me, and any other type clears it to null.
     */
    public void onEventBackgroundThread(DataFlycGetPushWayPointMissionInfo mFlycGetPushWayPointMissionInfo) {
        if (mFlycGetPushWayPointMissionInfo != null && this.mMissionProgressStatusCallback != null) {
            switch (mFlycGetPushWayPointMissionInfo.getMissionType()) {
                case 0:
                    // Type 0 carries only the mapped error code.
                    this.mMissionProgressStatus = new DJIMission.DJIMissionProgressStatus(getDJIErrorByCode(mFlycGetPushWayPointMissionInfo.getErrorNotification()));
                    if (this.mIsCustomMissionExecuting) {
                        execCustomMissionProgressStatusCallback(this.mMissionProgressStatus);
                    } else {
                        invokeMissionProgressStatusCallback(this.mMissionProgressStatus);
                    }
                    break;
                case 1:
                    // Status value 7 is shown as Moving, and other values go through the enum
                    // lookup.
                    this.mMissionProgressStatus = new DJIWaypointMission.DJIWaypointMissionStatus(mFlycGetPushWayPointMissionInfo.getTargetWayPoint(), false, mFlycGetPushWayPointMissionInfo.getCurrentStatus() == 7 ? DJIWaypointMission.DJIWaypointMissionExecutionState.Moving : DJIWaypointMission.DJIWaypointMissionExecutionState.find(mFlycGetPushWayPointMissionInfo.getCurrentStatus()), getDJIErrorByCode(mFlycGetPushWayPointMissionInfo.getErrorNotification()));
                    this.waypointMissionStatus = (DJIWaypointMission.DJIWaypointMissionStatus) this.mMissionProgressStatus;
                    this.waypointMissionStatus.setTargetWaypointIndex((int) mFlycGetPushWayPointMissionInfo.getTargetWayPoint());
                    // A paused running state overrides the pushed status value.
                    if (mFlycGetPushWayPointMissionInfo.getRunningStatus() == DataFlycGetPushWayPointMissionInfo.RunningStatus.Paused) {
                        this.waypointMissionStatus.setExecState(DJIWaypointMission.DJIWaypointMissionExecutionState.Paused);
                    } else {
                        this.waypointMissionStatus.setExecState(mFlycGetPushWayPointMissionInfo.getCurrentStatus() == 7 ? DJIWaypointMission.DJIWaypointMissionExecutionState.Moving : DJIWaypointMission.DJIWaypointMissionExecutionState.find(mFlycGetPushWayPointMissionInfo.getCurrentStatus()));
                    }
                    this.waypointMissionStatus.setError(getDJIErrorByCode(mFlycGetPushWayPointMissionInfo.getErrorNotification()));
                    // Any action state means the aircraft is at a waypoint.
                    switch (this.waypointMissionStatus.getExecutionState()) {
                        case BeginAction:
                        case DoingAction:
                        case FinishedAction:
                            DJILog.d(TAG, "Mission manager: reach wp: Finished Action");
                            this.waypointMissionStatus.setWaypointReached(true);
                            break;
                        default:
                            this.waypointMissionStatus.setWaypointReached(false);
                            break;
                    }
                    // A current waypoint mission supplies the count. Otherwise, while the count is
                    // still above 99, a mission download is requested and the event thread blocks
                    // for up to 1 second. The wait does not change the count here.
                    if (!(this.mCurrentExecutingMission == null || !(this.mCurrentExecutingMission instanceof DJIWaypointMission))) {
                        this.mExecutingWPNum = ((DJIWaypointMission) this.mCurrentExecutingMission).getWaypointCount();
                    } else if (this.mExecutingWPNum > 99) {
                        final CountDownLatch latch = new CountDownLatch(1);
                        DataFlycDownloadWayPointMissionMsg.getInstance().start(new DJICommonCallbacks.DJICompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await(1, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // An index at or past the count wraps to 0, so with 5 waypoints a pushed index
                    // of 5 becomes 0.
                    if (this.waypointMissionStatus.getTargetWaypointIndex() >= this.mExecutingWPNum) {
                        this.waypointMissionStatus.setTargetWaypointIndex(0);
                    }
                    // A change of target outside curve mode marks the previous waypoint as
                    // reached.
                    if (this.mLastWPTargetWP != this.waypointMissionStatus.getTargetWaypointIndex() && this.waypointMissionStatus.getExecutionState() != DJIWaypointMission.DJIWaypointMissionExecutionState.CurveModeMoving && this.waypointMissionStatus.getExecutionState() != DJIWaypointMission.DJIWaypointMissionExecutionState.CurveModeTurning) {
                        DJILog.d(TAG, "Mission manager: reach wp: target wp change");
                        this.waypointMissionStatus.setWaypointReached(true);
                    }
                    // In curve mode, going from turning back to moving counts as reaching a
                    // waypoint.
                    if (this.mLastWPExecStateValue == DJIWaypointMission.DJIWaypointMissionExecutionState.CurveModeTurning.value() && this.waypointMissionStatus.getExecutionState() == DJIWaypointMission.DJIWaypointMissionExecutionState.CurveModeMoving) {
                        DJILog.d(TAG, "Mission manager: reach wp: Curve reach");
                        this.waypointMissionStatus.setWaypointReached(true);
                    }
                    // The first push after Initializing also counts as reached.
                    if (this.mLastWPExecStateValue == DJIWaypointMission.DJIWaypointMissionExecutionState.Initializing.value() && this.waypointMissionStatus.getExecutionState() != DJIWaypointMission.DJIWaypointMissionExecutionState.Initializing) {
                        DJILog.d(TAG, "Mission manager: reach wp: Finished init");
                        this.waypointMissionStatus.setWaypointReached(true);
                    }
                    // Saved after all comparisons, so each transition is seen once.
                    this.mLastWPExecStateValue = this.waypointMissionStatus.getExecutionState().value();
                    this.mLastWPTargetWP = this.waypointMissionStatus.getTargetWaypointIndex();
                    this.mMissionProgressStatus = this.waypointMissionStatus;
                    if (this.mIsCustomMissionExecuting) {
                        execCustomMissionProgressStatusCallback(this.mMissionProgressStatus);
                    } else {
                        invokeMissionProgressStatusCallback(this.waypointMissionStatus);
                    }
                    // On FinishedAction, comparing the raw pushed target, not the wrapped index,
                    // with the waypoint count flags that the last point was reached.
                    if (this.waypointMissionStatus.getExecutionState() == DJIWaypointMission.DJIWaypointMissionExecutionState.FinishedAction && this.mCurrentExecutingMission != null && (this.mCurrentExecutingMission instanceof DJIWaypointMission)) {
                        DJIWaypointMission tempMission = (DJIWaypointMission) this.mCurrentExecutingMission;
                        if ((int) mFlycGetPushWayPointMissionInfo.getTargetWayPoint() == tempMission.getWaypointCount()) {
                            tempMission.mIsReachLastPoint = true;
                            break;
                        }
                    }
                    break;
                case 2:
                    // Hotpoint radius is the pushed integer divided by 100, so 1500 gives 15.0.
                    // The error comes from the hotpoint reason code.
                    this.mMissionProgressStatus = new DJIHotPointMission.DJIHotPointMissionStatus(DJIHotPointMission.DJIHotpointMissionExecutionState.find(mFlycGetPushWayPointMissionInfo.getHotPointMissionStatus()), ((float) mFlycGetPushWayPointMissionInfo.getHotPointRadius()) / 100.0f, getDJIErrorByCode(mFlycGetPushWayPointMissionInfo.getHotPointReason()));
                    DJIHotPointMission.DJIHotPointMissionStatus mDJIHotPointMissionStatus = (DJIHotPointMission.DJIHotPointMissionStatus) this.mMissionProgressStatus;
                    if (this.mIsCustomMissionExecuting) {
                        execCustomMissionProgressStatusCallback(this.mMissionProgressStatus);
                        break;
                    } else {
                        invokeMissionProgressStatusCallback(mDJIHotPointMissionStatus);
                        break;
                    }
                case 3:
                    // Follow-me distance is divided by 100 in the same way, and the error comes
                    // from the follow-me reason code.
                    this.mMissionProgressStatus = new DJIFollowMeMission.DJIFollowMeMissionStatus(DJIFollowMeMission.DJIFollowMeMissionExecutionState.find(mFlycGetPushWayPointMissionInfo.getFollowMeStatus()), ((float) mFlycGetPushWayPointMissionInfo.getFollowMeDistance()) / 100.0f, getDJIErrorByCode(mFlycGetPushWayPointMissionInfo.getFollowMeReason()));
                    DJIFollowMeMission.DJIFollowMeMissionStatus mDJIFollowMeMissionStatus = (DJIFollowMeMission.DJIFollowMeMissionStatus) this.mMissionProgressStatus;
                    if (this.mIsCustomMissionExecuting) {
                        execCustomMissionProgressStatusCallback(this.mMissionProgressStatus);
                        break;
                    } else {
                        invokeMissionProgressStatusCallback(mDJIFollowMeMissionStatus);
                        break;
                    }
                default:
                    // Other types publish a null status, so the listener learns that no known
                    // mission is running.
                    this.mMissionProgressStatus = null;
                    if (this.mIsCustomMissionExecuting) {
                        execCustomMissionProgressStatusCallback(this.mMissionProgressStatus);
                    } else {
                        invokeMissionProgressStatusCallback(null);
                    }
                    break;
            }
            this.mLastPushMissionType = mFlycGetPushWayPointMissionInfo.getMissionType();
        }
    }

    public void onEventBackgroundThread(DataOsdGetPushCommon mDataOsdGetPushCommon) {
        // The flight mode is updated only when the received length is not negative; otherwise the
        // previous mode is kept.
        if (mDataOsdGetPushCommon.getRecDataLen() >= 0) {
            this.mFlightState = DJIFlightControllerFlightMode.find(mDataOsdGetPushCommon.getFlycState().value());
        }
        if (this.mFlightState == DJIFlightControllerFlightMode.GPSWaypoint) {
            mMissionRunning = true;
        } else if ((this.mFlightState != DJIFlightControllerFlightMode.GPSWaypoint) && this.mLastFlycState == DJIFlightControllerFlightMode.GPSWaypoint) {
            mMissionRunning = false;
        }
        // Finishes are raised only on the push where the mode leaves a GPS mission mode. Moving
        // between two mission modes raises none.
        if (this.mFlightState != DJIFlightControllerFlightMode.GPSWaypoint && this.mFlightState != DJIFlightControllerFlightMode.GPSHotPoint && this.mFlightState != DJIFlightControllerFlightMode.GPSFollowMe) {
            if (this.mLastFlycState == DJIFlightControllerFlightMode.GPSWaypoint) {
                // Polls the mission-finished event for a short while after leaving waypoint mode.
                for (int i = 0; i < 6; i++) {
                    // Up to six checks are made with five 50 ms sleeps on the event thread. Seeing
                    // the finished event marks the last waypoint reached, publishes it and
                    // finishes with no error.
                    if (DataFlycGetPushWayPointMissionCurrentEvent.getInstance().getEventType() == 1 && DataFlycGetPushWayPointMissionCurrentEvent.getInstance().getFinishIncidentIsRepeat() != 4) {
                        if (this.waypointMissionStatus != null) {
                            this.waypointMissionStatus.setWaypointReached(true);
                            if (this.mIsCustomMissionExecuting) {
                                execCustomMissionProgressStatusCallback(this.waypointMissionStatus);
                            } else {
                                invokeMissionProgressStatusCallback(this.waypointMissionStatus);
                            }
                        }
                        invokeFinishCallback(null);
                        mMissionRunning = false;
                        break;
                    }
                    // On the sixth check, without the finished event, a remote-controller change
                    // reports user stopped, or else the last pushed error is reported. If there is
                    // neither, no finish callback is sent at all.
                    if (i == 5) {
                        if (this.isRCFlightModeChanged) {
                            invokeFinishCallback(DJIMissionManagerError.MISSION_RESULT_USER_STOPPED);
                        } else if (!(this.mMissionProgressStatus == null || this.mMissionProgressStatus.getError() == null)) {
                            invokeFinishCallback(this.mMissionProgressStatus.getError());
                        }
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if (this.mLastFlycState == DJIFlightControllerFlightMode.GPSHotPoint || this.mLastFlycState == DJIFlightControllerFlightMode.GPSFollowMe) {
                // Hotpoint and follow-me finish at once on leaving their mode, with the last
                // pushed error (none when no status was kept: no progress callback) and no polling.
                invokeFinishCallback(this.isRCFlightModeChanged ? DJIMissionManagerError.MISSION_RESULT_USER_STOPPED : this.mMissionProgressStatus == null ? null : this.mMissionProgressStatus.getError());
            }
        }
        // A groundOrSky value of 2 counts as airborne; all other values mean the gesture disable
        // may run.
        this.isFlying = mDataOsdGetPushCommon.groundOrSky() == 2;
        // Updated last, so the transition checks above compare against the previous push.
        this.mLastFlycState = this.mFlightState;
    }

    public void onEventBackgroundThread(DataRcGetPushParams push) {
        // Only the first change after a start sets the flag and disables gestures. Later changes
        // are ignored until startMissionExecution clears it.
        if (push.getMode() != this.lastRcMode && !this.isRCFlightModeChanged && this.lastRcMode >= 0) {
            this.isRCFlightModeChanged = true;
            disableGesture();
        }
        this.lastRcMode = push.getMode();
    }

    public void onEventBackgroundThread(DataGimbalGetPushParams mDataGimbalGetPushParams) {
        // On Orange2 only FPV-gimbal pushes are used. A pitch of -1 is skipped, and nothing is
        // updated unless a vision mission is working.
        if ((ProductTypeManager.getInstance().getProductType() != ProductType.Orange2 || mDataGimbalGetPushParams.isFpvGimbal()) && mDataGimbalGetPushParams.getPitch() != -1 && isVisualMissionWorking()) {
            // Readings are tenths of a degree, so a raw pitch of -300 gives -30.0 degrees.
            float pitch = ((float) mDataGimbalGetPushParams.getPitch()) * 0.1f;
            float roll = ((float) mDataGimbalGetPushParams.getRoll()) * 0.1f;
            float yaw = ((float) mDataGimbalGetPushParams.getYaw()) * 0.1f;
            float yawAngle = ((float) mDataGimbalGetPushParams.getYawAngle()) * 0.1f;
            // Unchanged angles skip the update. Changed angles go to DirectionCalculate in
            // radians, multiplied by pi/180, so -30 degrees gives about -0.5236.
            if (!(this.mGimbalPitch == pitch && this.mGimbalYaw == yaw && this.mGimbalRoll == roll && this.mGimbalYawAngle == yawAngle)) {
                this.mGimbalPitch = pitch;
                this.mGimbalYaw = yaw;
                this.mGimbalRoll = roll;
                this.mGimbalYawAngle = yawAngle;
                DirectionCalculate.updateGimbalParam(0.017453292f * yaw, 0.017453292f * pitch, 0.017453292f * roll);
            }
        }
    }

    /**
     * Receives every progress status. Except for panorama pushes, delivery goes through
     * CallbackDispatcher.
     */
    public interface MissionProgressStatusCallback {
        void missionProgressStatus(DJIMission.DJIMissionProgressStatus status);
    }

    /**
     * A single instance is reused for all stops. stopMissionExecution replaces its callback before
     * each rescheduling, so only the latest caller is told the result.
     */
    class StopMissionRunnable implements Runnable {
        final DJIMissionManager missionManager = DJIMissionManager.this;
        DJICommonCallbacks.DJICompletionCallback callback;

        private StopMissionRunnable() {
        }

        @Override
        public void run() {
            // A custom mission in progress stops through its own stopMissionExecution with the
            // stored callback. Otherwise the target is picked in order: the current mission, a
            // placeholder for the pushed mission type, then ActiveTrack if gesture mode is on.
            if (!DJIMissionManager.this.mIsCustomMissionExecuting || DJIMissionManager.this.mCustomMission == null) {
                DJIMissionManager.this.missionToStop = null;
                if (DJIMissionManager.this.mCurrentExecutingMission != null) {
                    DJIMissionManager.this.missionToStop = DJIMissionManager.this.mCurrentExecutingMission;
                }
                if (DJIMissionManager.this.missionToStop == null) {
                    // Without a recorded mission, the last waypoint-info push type picks a new
                    // empty mission: 1 waypoint, 2 hotpoint, 3 follow-me. Other types leave it
                    // null.
                    switch (DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType()) {
                        case 1:
                            DJILog.d(DJIMissionManager.TAG, "Current Mission is WaypointMission");
                            DJIMissionManager.this.missionToStop = new DJIWaypointMission();
                            break;
                        case 2:
                            DJILog.d(DJIMissionManager.TAG, "Current Mission is hotpointMission");
                            DJIMissionManager.this.missionToStop = new DJIHotPointMission();
                            break;
                        case 3:
                            DJIMissionManager.this.missionToStop = new DJIFollowMeMission();
                            break;
                    }
                }
                if (DJIMissionManager.this.missionToStop == null) {
                    // Asks for the gesture setting and blocks the manager thread for up to 3
                    // seconds. Enabled gesture mode selects an ActiveTrack stop, while a failure
                    // or timeout leaves no target.
                    final CountDownLatch latch = new CountDownLatch(1);
                    DJIActiveTrackMission.getGestureModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Boolean>() {
                        @Override
                        public void onSuccess(Boolean enabled) {
                            if (enabled.booleanValue()) {
                                DJIMissionManager.this.missionToStop = new DJIActiveTrackMission();
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            latch.countDown();
                        }
                    });
                    try {
                        latch.await(3000, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (DJIMissionManager.this.missionToStop != null) {
                    // The stop result is posted to the latest callback. With no target the
                    // callback gets MISSION_NOT_EXISTED instead.
                    DJIMissionManager.this.missionToStop.stopMissionExecution(new DJICommonCallbacks.DJICompletionCallback() {
                        @Override
                        public void onResult(DJIError djiError) {
                            CallbackDispatcher.postCompletion(StopMissionRunnable.this.callback, djiError);
                        }
                    });
                } else {
                    CallbackDispatcher.postCompletion(this.callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
                }
                // Analytics are told when the stop is issued, before its result arrives. They are
                // told even when no target was found, in which case they receive null.
                if (DJIMissionManager.eventCollector != null) {
                    DJIMissionManager.eventCollector.missionManagerDidStopMission(DJIMissionManager.this.missionToStop);
                    return;
                }
                return;
            }
            DJIMissionManager.this.mCustomMission.stopMissionExecution(this.callback);
        }

        /**
         * Replaces the callback to be told by the next run; a previous callback is dropped without
         * being called.
         */
        public void setCallback(DJICommonCallbacks.DJICompletionCallback callback) {
            this.callback = callback;
        }
    }
}

/*
 * Drives an ActiveTrack vision-tracking mission. uploadMission validates a normalized target
 * rectangle and writes obstacle-avoidance flight config, startMissionExecution sends that
 * rectangle with a fresh track sequence, and confirm, reject, pause and resume send track commands
 * tagged with the latest sequence. The blocking operations share one static latch and one static
 * djiError, preset to COMMON_TIMEOUT. Result hooks such as onPrepareGetResult fill them and count
 * the latch down only while the matching in-progress flag is set, so overlapping operations
 * replace each other's latch. A separate static camera-preparation chain advances one step at a
 * time through messages on a main-Looper Handler and ends by counting down its own latch, while
 * static getters and setters read and write mode, circular speed, GPS assistance and gesture mode
 * through DJISDKCache keys.
 */
package dji.sdk.missionmanager;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.ActiveTrackMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILogHelper;
import dji.midware.callbacks.Callback;
import dji.midware.data.config.P3.CameraParam;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraSetAELock;
import dji.midware.data.model.P3.DataCameraSetExposureMode;
import dji.midware.data.model.P3.DataCameraSetFastPlayBack;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataCameraSetParam;
import dji.midware.data.model.P3.DataCameraSetPicStyle;
import dji.midware.data.model.P3.DataCameraSetWhiteBalance;
import dji.midware.data.model.P3.DataEyeGetPushException;
import dji.midware.data.model.P3.DataEyeGetPushTrackStatus;
import dji.midware.data.model.P3.DataEyeSetTouchPoint;
import dji.midware.data.model.P3.DataEyeSetTrackParam;
import dji.midware.data.model.P3.DataEyeSetTrackRect;
import dji.midware.data.model.P3.DataEyeStopTrack;
import dji.midware.data.model.P3.DataEyeTrackCommand;
import dji.midware.data.model.P3.DataFlightSetConfig;
import dji.midware.data.model.P3.DataGimbalControl;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.value.ParamValue;

import java.util.concurrent.CountDownLatch;

/**
 * Instances carry one mission's target rectangle, retreat and gesture options and pause state,
 * while most protocol state is static and therefore shared by every instance.
 */
public class DJIActiveTrackMission extends DJIMission {
    private static final int MSG_ID_TRACK_PUSH = 257;
    private static final int MSG_ID_POINT_PUSH = 256;
    private static final String TAG = "DJIActiveTrackMission";

    /**
     * Each id names the preparation step whose completion the message reports: 768 comes from
     * prepareAutoMode, 774 from prepareRecordMode, and so on. handleMessage uses the same numbers
     * as literals and treats 768 to 775 as the preparation range, so a new step needs an id inside
     * that range or a change to the range check.
     */
    private static final int MSG_ID_PREPARE_AUTOMODE    = 768;
    private static final int MSG_ID_PREPARE_WBAUTO      = MSG_ID_PREPARE_AUTOMODE + 1;
    private static final int MSG_ID_PREPARE_PICSTYLE    = MSG_ID_PREPARE_AUTOMODE + 2;
    private static final int MSG_ID_PREPARE_FILTER    = MSG_ID_PREPARE_AUTOMODE + 3;
    private static final int MSG_ID_PREPARE_AEUNLOCK    = MSG_ID_PREPARE_AUTOMODE + 4;
    private static final int MSG_ID_PREPARE_EV          = MSG_ID_PREPARE_AUTOMODE + 5;
    private static final int MSG_ID_PREPARE_REC         = MSG_ID_PREPARE_AUTOMODE + 6;
    private static final int MSG_ID_PREPARE_QPB = MSG_ID_PREPARE_AUTOMODE + 7;
    /**
     * Models accepted by Util.checkProductConnection before confirmation, rejection, start and
     * upload go ahead.
     */
    private static final Model[] SUPPORTED_MODE = new Model[]{Model.Phantom_4, Model.MavicPro,
            Model.Phantom4_Pro, Model.Inspire_2};
    private static final long DELAY_SWITCH = 0L;
    private static final long DELAY_NO_PUSH = 800;

    /**
     * Error of the preparation step whose command failed. Each failure callback stores it before
     * posting its message with arg1 = 1, and prepareForVisionMission resets it to null before a
     * run and returns it afterwards.
     */
    static DJIError mPrepareCameraError = null;
    /**
     * Holds the last result of the preparation run started by setRecommendedConfiguration.
     */
    static DJIError errorForRecommandSetting = null;
    /**
     * Turns a finished step into the next one. For a success message in 768 to 775 the switch
     * starts the step that follows: for example 774 (record mode set) leads to prepareAEUnLock and
     * 772 (AE unlocked) leads to prepareAutoMode. Returning true marks every message as handled.
     */
    private static Handler.Callback mHandlerCB = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Only ids 768 to 775 are preparation messages; any other id skips both the failure
            // check and the change flag.
            if (768 <= msg.what && msg.what <= 775) {
                // A failed preparation step (arg1 != 0) ends the camera preparation chain.
                if (msg.arg1 != 0) {
                    // The error is already in mPrepareCameraError, stored by the failing callback
                    // before it posted, so releasing the latch lets prepareForVisionMission return
                    // it.
                    Util.cdlCountDown(DJIActiveTrackMission.mVisionPrepareCDL);
                    return true;
                }
                // Only steps that had to send a command post a message, so this records that at
                // least one camera setting was actually changed.
                DJIActiveTrackMission.mCameraSettingChange = true;
            }

            // Chain as wired here: record mode (774) → AE unlock (772) → exposure mode P (768) →
            // exposure compensation (773) → quick playback (775) → gimbal mode, which ends it. Ids
            // 769, 770 and 771 link white balance to picture style, picture style to filter, and
            // filter to quick playback.
            switch(msg.what) {
                case 768:
                    DJIActiveTrackMission.prepareEV();
                    break;
                case 769:
                    DJIActiveTrackMission.preparePicStyle();
                    break;
                case 770:
                    DJIActiveTrackMission.prepareFilter();
                    break;
                case 771:
                    DJIActiveTrackMission.prepareQuickPlayBack();
                    break;
                case 772:
                    DJIActiveTrackMission.prepareAutoMode();
                    break;
                case 773:
                    DJIActiveTrackMission.prepareQuickPlayBack();
                    break;
                case 774:
                    DJIActiveTrackMission.prepareAEUnLock();
                    break;
                case 775:
                    DJIActiveTrackMission.prepareGimbalMode();
                    break;
                default:
                    break;
            }

            return true;
        }
    };
    /**
     * Bound to the main Looper: the class may first be loaded on a thread without one (the mission
     * manager's RC push handler runs on an EventBus background thread). Every chain step reached
     * through a message runs on the main thread, so prepareForVisionMission must not block it, or
     * the chain cannot advance.
     */
    static final Handler mHandler = new Handler(Looper.getMainLooper(), mHandlerCB);
    /**
     * Set when a step changed a camera or gimbal setting. It is cleared at the start of
     * prepareForVisual and again at the end of prepareGimbalMode, so it is false once the chain
     * completes but can stay true after a failed step.
     */
    static volatile boolean mCameraSettingChange = false;

    /**
     * Count-one latch that prepareForVisionMission waits on. It is released either by a failure
     * message in handleMessage or by prepareGimbalMode at the end of the chain, and it is replaced
     * on each run.
     */
    static CountDownLatch mVisionPrepareCDL;
    /**
     * Target rectangle in normalized coordinates. uploadMission requires its center, width and
     * height to lie between 0 and 1, and startMissionExecution sends its center and size.
     */
    public RectF rect;
    /**
     * Pushed by setActiveTrackMissionParams at each start; true sends 0.5 and false sends 0 as the
     * TRACK_BACKWARD value.
     */
    public boolean isRetreatEnabled = true;
    /**
     * Chooses the start path: true enables gesture mode through the cache instead of sending the
     * rectangle.
     */
    public boolean isGestureModeEnabled = false;

    private DJIActiveTrackMission.DJIActiveTrackMissionProgressStatus mActiveTrackMissionProgressStatus;
    private DataEyeGetPushException.AircraftVisionStatus currentVisionStatus;
    /**
     * Set by a successful pause and cleared by a successful resume, start or upload;
     * resumeMissionExecution refuses unless it is true.
     */
    boolean isPaused = false;
    /**
     * Tracking mode value sent together with the rectangle at start.
     */
    private DataEyeSetTrackParam.TrackingMode trackingMode = DataEyeSetTrackParam.TrackingMode.HEADLESS_FOLLOW;
    /**
     * Integer.MIN_VALUE means no sequence yet. generateTrackSequence turns it into 1 on the first
     * start, and later starts count 2, 3 … 512 and then restart at 1.
     */
    private volatile int trackSequence = -2147483648;
    /**
     * Static copy of the sequence sent by the most recent start of any instance. Confirm, reject,
     * pause and resume send it as a short, or 0 while it is still Integer.MIN_VALUE; because it
     * stays in 1..512, the short cast keeps its value.
     */
    static int sLatestPrepared = -2147483648;
    /**
     * Each in-progress flag lets only its matching result hook (onPrepareGetResult,
     * onStopGetResult, onConfirmGetResult, onRejectGetResult) write djiError and release the
     * shared latch, so a result arriving outside that window is ignored. This flag is per
     * instance; the other three are static.
     */
    boolean isInPreparation = false;
    static boolean isInStop = false;
    static boolean isInConfirm = false;
    static boolean isInReject = false;
    /**
     * Shared latch for the blocking start, stop, confirm and reject operations. Each replaces it
     * with a new count-one latch before sending its command, so a hook always releases the latch
     * of the operation started last.
     */
    static CountDownLatch countDownLatch;
    /**
     * Result handed back by those operations. It is preset to COMMON_TIMEOUT, so an operation
     * whose hook never fires within the wait reports a timeout; a hook sets it to null on success.
     */
    static DJIError djiError;
    /**
     * Completion callback that stores its error and releases the shared latch, the same pattern
     * startMissionExecution writes inline for gesture mode.
     */
    private DJICommonCallbacks.DJICompletionCallback mProcessCallback = new DJICommonCallbacks.DJICompletionCallback() {
        public void onResult(DJIError error) {
            DJIActiveTrackMission.djiError = error;
            Util.cdlCountDown(DJIActiveTrackMission.countDownLatch);
        }
    };

    /**
     * Requires a supported product and an aircraft in the air. The blocking part runs on the
     * mission manager's handler, so the caller's thread returns at once while that handler waits.
     */
    public static void acceptConfirmation(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (Util.checkProductConnection(SUPPORTED_MODE, callback)) {
            // groundOrSky() must equal 2, the only value this class accepts as airborne; anything
            // else reports AIRCRAFT_NOT_IN_THE_AIR.
            if (DataOsdGetPushCommon.getInstance().groundOrSky() != 2) {
                CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
            } else {
                DJIMissionManager.getInstance().mMissionManagerHandler.post(new Runnable() {
                    public void run() {
                        // Sends 0 when no start has recorded a sequence yet.
                        short latest = (short)(DJIActiveTrackMission.sLatestPrepared != -2147483648 ? DJIActiveTrackMission.sLatestPrepared : 0);
                        DJIActiveTrackMission.isInConfirm = true;
                        // The latch and the default error must be in place before the command goes
                        // out; otherwise a fast onConfirmGetResult could release the previous
                        // latch and its result would be lost.
                        DJIActiveTrackMission.countDownLatch = new CountDownLatch(1);
                        DJIActiveTrackMission.djiError = DJIError.COMMON_TIMEOUT;
                        (new DataEyeTrackCommand()).setType(DataEyeTrackCommand.Type.CONFIRM).setSequence(latest).start((Callback)null);
                        // Blocks the handler thread up to the 10000 limit; if no result arrives,
                        // djiError is still COMMON_TIMEOUT when it is posted.
                        Util.cdlAwait(DJIActiveTrackMission.countDownLatch, 10000);
                        DJIActiveTrackMission.isInConfirm = false;
                        CallbackDispatcher.postCompletion(callback, DJIActiveTrackMission.djiError);
                    }
                });
            }
        }

    }

    /**
     * A null rect fails. Example: rect (0.2, 0.3, 0.6, 0.7) has center (0.4, 0.5), width 0.4 and
     * height 0.4, all in range, so it passes. A rect whose left exceeds its right has a negative
     * width and fails. The four checks are also logged.
     */
    private boolean checkActiveTrackMarker(RectF rect) {
        boolean result = false;
        if (rect != null) {
            DJILogHelper.getInstance().LOGD("DJIActiveTrackMission", "centerx: " + this.checkParams(rect.centerX()) + ", centery: " + this.checkParams(rect.centerY()) + ", " + "widthh: " + this.checkParams(rect.width()) + ", " + "height: " + this.checkParams(rect.height()), true, true);
            result = this.checkParams(rect.centerX()) && this.checkParams(rect.centerY()) && this.checkParams(rect.width()) && this.checkParams(rect.height());
        }

        return result;
    }

    /**
     * Bounds are inclusive, so 0 and 1 pass; NaN fails both comparisons.
     */
    private boolean checkParams(float param) {
        return param >= 0.0F && param <= 1.0F;
    }

    /**
     * Returns 0 when equal, 1 when the response is newer and -1 when it is older. Examples: local
     * 100 with response 50 gives -1, local 100 with response 120 gives 1, and local 510 with
     * response 3 gives 1, because responses 1 to 9 after locals 503 to 512 count as wrapped.
     */
    private int compareTrackSequence(int locSeq, int rspSeq) {
        int result = 1;
        if (locSeq == rspSeq) {
            result = 0;
        // Sequences wrap from 512 back to 1, so a small response after a high local value counts as newer.
        } else if (rspSeq <= locSeq && (rspSeq <= 0 || rspSeq >= 10 || locSeq <= 502 || locSeq > 512)) {
            result = -1;
        }

        return result;
    }

    /**
     * Keeps sequences in 1..512. Values 1 to 511 advance by one, while 512, 0 and any negative
     * value, including the initial Integer.MIN_VALUE, restart at 1.
     */
    private int generateTrackSequence(int sequence) {
        return sequence < 512 && sequence > 0 ? sequence + 1 : 1;
    }

    /**
     * Reads the ActiveTrackMode cache key and posts the value cast to ActiveTrackMode, or posts
     * the cache failure.
     */
    public static void getActiveTrackMode(final DJICommonCallbacks.DJICompletionCallbackWith<ActiveTrackMode> callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackMode");
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onFails(DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }

            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(callback, (ActiveTrackMode)value.getValue());
            }
        });
    }

    /**
     * Same cache-read pattern for the circular speed, delivered as a Float.
     */
    public static void getCircularSpeed(final DJICommonCallbacks.DJICompletionCallbackWith<Float> callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackCircularSpeed");
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onFails(DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }

            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(callback, (Float)value.getValue());
            }
        });
    }

    /**
     * Maps a vision exception status to a mission error. NORMAL gives null, meaning no error, and
     * any unlisted status gives COMMON_UNKNOWN. A null argument throws NullPointerException at the
     * switch.
     */
    static DJIError getDJIError(DataEyeGetPushException.TrackExceptionStatus visionException) {
        DJIError djiError = null;
        switch(visionException) {
            case NORMAL:
                djiError = null;
                break;
            case LOST_TIMEOUT:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_LOST;
                break;
            case INVALID_SPEED:
                djiError = DJIMissionManagerError.MISSION_RESULT_VISION_DATA_ABNORMAL;
                break;
            case NONE_IMAGE:
                djiError = DJIMissionManagerError.MISSION_RESULT_NO_VIDEO_FEED;
                break;
            case LOW_FRAME:
                djiError = DJIMissionManagerError.MISSION_RESULT_VIDEO_FRAMERATE_TOO_LOW;
                break;
            case NFZ:
                djiError = DJIMissionManagerError.MISSION_RESULT_REACH_FLIGHT_LIMITATION;
                break;
            default:
                djiError = DJIError.COMMON_UNKNOWN;
        }

        return djiError;
    }

    /**
     * Same mapping for tracking exceptions: NONE gives null, RC_HALT reports tracking paused by
     * the user, and unlisted values give COMMON_UNKNOWN.
     */
    static DJIError getDJIError(DataEyeGetPushTrackStatus.TrackException trackException) {
        DJIError djiError = null;
        switch(trackException) {
            case NONE:
                djiError = null;
                break;
            case SHAKE:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_SHAKING;
                break;
            case LOW_DETECT:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_LOW_CONFIDENCE;
                break;
            case TOO_HIGH:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_HIGH;
                break;
            case OBSTACLE:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_OBSTACLE_DETECTED;
                break;
            case PITCH_LOW:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_GIMBAL_PITCH_TOO_LOW;
                break;
            case TOO_FAR:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_FAR;
                break;
            case TOO_CLOSE:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_TOO_CLOSE;
                break;
            case DRONE_TOO_HIGH:
                djiError = DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_ALTITUDE_TOO_HIGH;
                break;
            case DRONE_TOO_LOW:
                djiError = DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_ALTITUDE_TOO_LOW;
                break;
            case TOO_SMALL:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_RECT_TOO_SMALL;
                break;
            case TOO_LARGE:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_RECT_TOO_LARGE;
                break;
            case NO_FEATURE:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_TARGET_NOT_ENOUGH_FEATURE;
                break;
            case RC_HALT:
                djiError = DJIMissionManagerError.MISSION_RESULT_TRACKING_PAUSED_BY_USER;
                break;
            default:
                djiError = DJIError.COMMON_UNKNOWN;
        }

        return djiError;
    }

    public static void getGPSAssistantEnabled(final DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackGPSAssistantEnabled");
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onFails(DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }

            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(callback, (Boolean)value.getValue());
            }
        });
    }

    /**
     * setActiveTrackMode and stopMissionExecution also read this key, to decide whether gesture
     * mode blocks the change or must be turned off.
     */
    public static void getGestureModeEnabled(final DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackGestureModeEnabled");
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onFails(DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }

            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(callback, (Boolean)value.getValue());
            }
        });
    }

    /**
     * Sends the point in CONCERN mode after passing each coordinate through
     * DJIMissionManager.normalize. The callback receives null on success or the mapped error code;
     * point must be non-null.
     */
    static void moveActiveTrackRect(PointF point, final DJICommonCallbacks.DJICompletionCallback callback) {
        (new DataEyeSetTouchPoint()).setMode(DataEyeSetTouchPoint.Mode.CONCERN).setPoint(DJIMissionManager.normalize(point.x), DJIMissionManager.normalize(point.y)).start(new Callback() {
            public void onFailure(ErrorCode errorCode) {
                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
            }

            public void onSuccess(Object o) {
                CallbackDispatcher.postCompletion(callback, (DJIError)null);
            }
        });
    }

    private void onActiveTrackStarted() {
    }

    /**
     * Reports the end of tracking to the mission manager's finish callback; stopMissionExecution
     * calls it after turning gesture mode off.
     */
    final void onActiveTrackFinished(DJIError error) {
        DJIMissionManager.getInstance().invokeFinishCallback(error);
    }

    /**
     * Reached only after the camera had to be switched to record mode. If AE is already unlocked
     * it calls prepareAutoMode directly; otherwise it unlocks AE, and message 772 leads to
     * prepareAutoMode.
     */
    static void prepareAEUnLock() {
        if (!DataCameraGetPushShotParams.getInstance().isAELock()) {
            prepareAutoMode();
        } else {
            DataCameraSetAELock.getInstance().setLock(false).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(772, 1, 0));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(772, 0, 0));
                }
            });
        }

    }

    /**
     * Ensures exposure mode P. A camera already in P goes straight to prepareEV; otherwise the set
     * command's result is posted as 768, which also leads to prepareEV.
     */
    static void prepareAutoMode() {
        if (DataCameraGetPushShotParams.getInstance().getExposureMode() == DataCameraSetExposureMode.Mode.P) {
            prepareEV();
        } else {
            (new DataCameraSetExposureMode()).setMode(DataCameraSetExposureMode.Mode.P.value()).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(768, 1, 0));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(768, 0, 0));
                }
            });
        }

    }

    /**
     * Ensures the exposure compensation reads 16, writing 16 through the ExposureCompensation
     * parameter when it differs. Either way the next step is prepareQuickPlayBack, called directly
     * or reached through message 773.
     */
    static void prepareEV() {
        if (DataCameraGetPushShotParams.getInstance().getExposureCompensation() == 16) {
            prepareQuickPlayBack();
        } else {
            (new DataCameraSetParam()).setKeyName("ExposureCompensation").setValue(16).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(773, 1, 0));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(773, 0, 0));
                }
            });
        }

    }

    /**
     * Writes 0 to the digital filter parameter without reading it first, so a command is always
     * sent; a success posted as 771 continues with prepareQuickPlayBack.
     */
    static void prepareFilter() {
        (new DataCameraSetParam()).setKey(CameraParam.Key.SetDigitalFilter).setValue(0).start(new Callback() {
            public void onFailure(ErrorCode errorCode) {
                DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(771, 1, 0));
            }

            public void onSuccess(Object o) {
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(771, 0, 0));
            }
        });
    }

    /**
     * Blocks the calling thread until the chain ends or the 10000 wait limit passes, then returns
     * the stored step error. A timeout with no failed step returns null, exactly like success.
     * Each call resets the error and replaces the latch before the first step starts.
     */
    static DJIError prepareForVisionMission() {
        mPrepareCameraError = null;
        mVisionPrepareCDL = new CountDownLatch(1);
        prepareForVisual();
        Util.cdlAwait(mVisionPrepareCDL, 10000);
        return mPrepareCameraError;
    }

    /**
     * Clears the change flag before the first step so that it reflects only this run.
     */
    private static void prepareForVisual() {
        mCameraSettingChange = false;
        prepareRecordMode();
    }

    /**
     * Final step. It sets YawFollow through DataSpecialControl when the gimbal reports another
     * mode, sends that command without waiting for a reply, and then releases the latch, so the
     * chain finishes as soon as the command is issued.
     */
    static void prepareGimbalMode() {
        if (DataGimbalGetPushParams.getInstance().getMode() != DataGimbalControl.MODE.YawFollow) {
            mCameraSettingChange = true;
            DataSpecialControl.getInstance().setGimbalMode(DataGimbalControl.MODE.YawFollow).start(20L);
        }

        // Whichever branch ran above, the flag ends false.
        if (DJIActiveTrackMission.mCameraSettingChange) {
            DJIActiveTrackMission.mCameraSettingChange = false;
        }

        Util.cdlCountDown(DJIActiveTrackMission.mVisionPrepareCDL);
    }

    /**
     * Sends one picture-style command with a fixed payload that references the contrast,
     * saturation and sharpness keys, then posts 770 so that a success continues with
     * prepareFilter.
     */
    static void preparePicStyle() {
        byte[] param = new byte[]{3, (byte)CameraParam.Key.SetContrast.value(), 1, 0, (byte)CameraParam.Key.SetSaturation.value(), 1, 0, (byte)CameraParam.Key.SetSharpe.value(), 1, 0};
        DataCameraSetPicStyle mCameraSetPicStyle = new DataCameraSetPicStyle();
        mCameraSetPicStyle.setData(param);
        mCameraSetPicStyle.start(new Callback() {
            public void onFailure(ErrorCode errorCode) {
                DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(770, 1, 0));
            }

            public void onSuccess(Object o) {
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(770, 0, 0));
            }
        });
    }

    /**
     * Turns fast playback off only when it is enabled with a nonzero time. The write of 0 goes
     * through the shared DataCameraSetFastPlayBack instance, and its result (775) leads to
     * prepareGimbalMode, as the direct path does.
     */
    static void prepareQuickPlayBack() {
        boolean enablefastplayback = DataCameraGetPushStateInfo.getInstance().getFastPlayBackEnabled();
        int time = DataCameraGetPushStateInfo.getInstance().getFastPlayBackTime();
        if (enablefastplayback && time != 0) {
            DataCameraSetFastPlayBack.getInstance().setValue((byte)0);
            DataCameraSetFastPlayBack.getInstance().start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(775, 1, 0));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(775, 0, 0));
                }
            });
        } else {
            prepareGimbalMode();
        }

    }

    /**
     * First step of the chain. If the camera already reports RECORD, it continues with
     * prepareAutoMode and skips the AE unlock step; otherwise it switches to record mode, and
     * message 774 leads to prepareAEUnLock.
     */
    private static void prepareRecordMode() {
        if (DataCameraGetPushStateInfo.getInstance().getMode() == DataCameraGetMode.MODE.RECORD) {
            prepareAutoMode();
        } else {
            DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.RECORD).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                    DJIActiveTrackMission.mHandler.obtainMessage(774, 1, 0).sendToTarget();
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.mHandler.obtainMessage(774, 0, 0).sendToTarget();
                }
            });
        }

    }

    /**
     * Sets white balance to auto with type and value 0. Its message 769 leads to preparePicStyle,
     * then prepareFilter and prepareQuickPlayBack.
     */
    private static void prepareWBAuto() {
        (new DataCameraSetWhiteBalance()).setAuto().setType(0).setValue(0).start(new Callback() {
            public void onFailure(ErrorCode errorCode) {
                DJIActiveTrackMission.mPrepareCameraError = DJIError.getDJIError(errorCode);
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(769, 1, 0));
            }

            public void onSuccess(Object o) {
                DJIActiveTrackMission.mHandler.sendMessage(DJIActiveTrackMission.mHandler.obtainMessage(769, 0, 0));
            }
        });
    }

    /**
     * Allowed only while the mission manager's tracking status exists and reports
     * WaitingForConfirmation; otherwise it fails with MISSION_RESULT_FAILED. Like
     * acceptConfirmation, it waits on the mission manager's handler, here for onRejectGetResult.
     */
    public static void rejectConfirmation(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (Util.checkProductConnection(SUPPORTED_MODE, callback)) {
            if (DJIMissionManager.getInstance().mTrackingMissionProgressStatus == null || DJIMissionManager.getInstance().mTrackingMissionProgressStatus.executionState != DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.WaitingForConfirmation) {
                CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
            } else {
                DJIMissionManager.getInstance().mMissionManagerHandler.post(new Runnable() {
                    public void run() {
                        short latest = (short)(DJIActiveTrackMission.sLatestPrepared != -2147483648 ? DJIActiveTrackMission.sLatestPrepared : 0);
                        DJIActiveTrackMission.isInReject = true;
                        DJIActiveTrackMission.countDownLatch = new CountDownLatch(1);
                        DJIActiveTrackMission.djiError = DJIError.COMMON_TIMEOUT;
                        (new DataEyeTrackCommand()).setType(DataEyeTrackCommand.Type.CANCEL).setSequence(latest).start((Callback)null);
                        Util.cdlAwait(DJIActiveTrackMission.countDownLatch, 10000);
                        DJIActiveTrackMission.isInReject = false;
                        CallbackDispatcher.postCompletion(callback, DJIActiveTrackMission.djiError);
                    }
                });
            }
        }

    }

    /**
     * Sent at each start so the aircraft uses this instance's retreat flag; the result is not
     * awaited.
     */
    private void setActiveTrackMissionParams() {
        this.setRetreatEnabled(this.isRetreatEnabled, (DJICommonCallbacks.DJICompletionCallback)null);
    }

    /**
     * Refuses with MISSION_CONFLICT while gesture mode is enabled. This mirrors
     * setActiveTrackGestureModeEnabled, which refuses to enable gestures unless the mode is TRACE.
     * Only when gestures are off is the mode written to the cache, and a failed gesture read is
     * passed on to the callback.
     */
    public static void setActiveTrackMode(final ActiveTrackMode mode, final DJICommonCallbacks.DJICompletionCallback callback) {
        getGestureModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Boolean>() {
            public void onSuccess(Boolean gestureModeEnabled) {
                if (gestureModeEnabled.booleanValue()) {
                    CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_MISSION_CONFLICT);
                } else {
                    DJISDKCacheKey key = SdkKeys.key("ActiveTrackMode");
                    DJISDKCache.getInstance().setValue(key, mode, new SetCallback() {
                        public void onFails(DJIError error) {
                            if (callback != null) {
                                CallbackDispatcher.postCompletion(callback, error);
                            }
                        }

                        public void onSuccess() {
                            if (callback != null) {
                                CallbackDispatcher.postCompletion(callback, (DJIError)null);
                            }
                        }
                    });
                }

            }

            public void onFailure(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        });
    }

    /**
     * Sends the tracking mode as a TRACK_MODE track parameter and passes the given callback to the
     * command.
     */
    private void setActiveTrackMode(DataEyeSetTrackParam.TrackingMode trackingMode, Callback onResult) {
        (new DataEyeSetTrackParam()).setFlag(false).setType(DataEyeSetTrackParam.Type.TRACK_MODE).setTrackingMode(trackingMode).start(onResult);
    }

    /**
     * Writes the speed through the cache key; a null callback is accepted and is simply not
     * notified.
     */
    public static void setCircularSpeed(final Float speed, final DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackCircularSpeed");
        DJISDKCache.getInstance().setValue(key, speed, new SetCallback() {
            public void onFails(DJIError error) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, error);
                }

            }

            public void onSuccess() {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, (DJIError)null);
                }

            }
        });
    }

    /**
     * Same cache-write pattern for the GPS assistance flag, also tolerating a null callback.
     */
    public static void setGPSAssistantEnabled(Boolean isEnabled, final DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCacheKey key = SdkKeys.key("ActiveTrackGPSAssistantEnabled");
        DJISDKCache.getInstance().setValue(key, isEnabled, new SetCallback() {
            public void onFails(DJIError error) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, error);
                }

            }

            public void onSuccess() {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, (DJIError)null);
                }

            }
        });
    }

    /**
     * Runs preparation on a new thread because prepareForVisionMission blocks until the chain
     * finishes, while the chain's own steps run on the main thread. The callback receives null on
     * success or when the wait expires without a failed step.
     */
    public static void setRecommendedConfiguration(final DJICommonCallbacks.DJICompletionCallback callback) {
        (new Thread(new Runnable() {
            public void run() {
                DJIActiveTrackMission.errorForRecommandSetting = DJIActiveTrackMission.prepareForVisionMission();
                if (DJIActiveTrackMission.errorForRecommandSetting != null) {
                    CallbackDispatcher.postCompletion(callback, DJIActiveTrackMission.errorForRecommandSetting);
                } else {
                    CallbackDispatcher.postCompletion(callback, (DJIError)null);
                }

            }
        })).start();
    }

    /**
     * Writes TRACK_BACKWARD as 0.5 when enabled and 0 when disabled, and reports the command
     * result to the callback.
     */
    static void setRetreatEnabled(boolean enabled, final DJICommonCallbacks.DJICompletionCallback callback) {
        (new DataEyeSetTrackParam()).setFlag(false).setType(DataEyeSetTrackParam.Type.TRACK_BACKWARD).setFloatValue(enabled ? 0.5F : 0.0F).start(new Callback() {
            public void onFailure(ErrorCode errorCode) {
                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
            }

            public void onSuccess(Object o) {
                CallbackDispatcher.postCompletion(callback, (DJIError)null);
            }
        });
    }

    /**
     * Sets the mission type to ActiveTrack; both public constructors delegate here.
     */
    DJIActiveTrackMission() {
        super(DJIMissionType.ActiveTrack);
    }

    public DJIActiveTrackMission(RectF rect) {
        this();
        this.rect = rect;
    }

    /**
     * A point becomes a zero-size rectangle at that point, so width and height are 0, and the
     * marker check passes when both coordinates lie between 0 and 1.
     */
    public DJIActiveTrackMission(PointF point) {
        this();
        this.rect = new RectF(point.x, point.y, point.x, point.y);
    }

    /**
     * This mission type cannot be downloaded; the callback always fails with COMMON_UNSUPPORTED.
     */
    void downloadMission(DJIMissionProgressHandler progressHandler, DJICommonCallbacks.DJICompletionCallbackWith<DJIMission> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * Result hook for confirmation. It acts only while isInConfirm is set, stores null or the
     * error in djiError, and releases the shared latch acceptConfirmation waits on;
     * acceptConfirmation clears isInConfirm after its wait.
     */
    void onConfirmGetResult(boolean success, DJIError error) {
        if (this.isInConfirm) {
            if (success) {
                djiError = null;
            } else {
                djiError = error;
            }

            this.isInStop = false;
            Util.cdlCountDown(countDownLatch);
        }

    }

    /**
     * Result hook for start. It acts only while isInPreparation is set and clears that flag, so a
     * second result for the same start is ignored; it then releases the latch
     * startMissionExecution waits on.
     */
    void onPrepareGetResult(boolean success, DJIError error) {
        if (this.isInPreparation) {
            if (success) {
                djiError = null;
            } else {
                djiError = error;
            }

            this.isInPreparation = false;
            Util.cdlCountDown(countDownLatch);
        }

    }

    /**
     * Result hook for rejection. It is gated by isInReject, which rejectConfirmation clears after
     * its wait, and it releases that wait.
     */
    void onRejectGetResult(boolean success, DJIError error) {
        if (this.isInReject) {
            if (success) {
                djiError = null;
            } else {
                djiError = error;
            }

            this.isInStop = false;
            Util.cdlCountDown(countDownLatch);
        }

    }

    /**
     * Result hook for stop, gated by isInStop. Clearing the flag here makes any later result for
     * the same stop ignored.
     */
    void onStopGetResult(boolean success, DJIError error) {
        if (this.isInStop) {
            if (success) {
                djiError = null;
            } else {
                djiError = error;
            }

            this.isInStop = false;
            Util.cdlCountDown(countDownLatch);
        }

    }

    /**
     * Pausing needs a tracking status in the Tracking state. PAUSE is sent with the latest
     * prepared sequence, and isPaused is set only once the command succeeds.
     */
    void pauseMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (DJIMissionManager.getInstance().mTrackingMissionProgressStatus == null) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
        } else if (DJIMissionManager.getInstance().mTrackingMissionProgressStatus.executionState != DJIActiveTrackMission.DJIActiveTrackMissionExecutionState.Tracking) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
        } else {
            short latest = (short)(sLatestPrepared != -2147483648 ? sLatestPrepared : 0);
            (new DataEyeTrackCommand()).setType(DataEyeTrackCommand.Type.PAUSE).setSequence(latest).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.this.isPaused = true;
                    CallbackDispatcher.postCompletion(callback, (DJIError)null);
                }
            });
        }
    }

    /**
     * Resuming relies on this instance's isPaused, not on the reported state. It sends CONFIRM,
     * the same command type acceptConfirmation uses, but with a direct callback instead of the
     * shared latch.
     */
    void resumeMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (!this.isPaused) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
        } else {
            short latest = (short)(sLatestPrepared != -2147483648 ? sLatestPrepared : 0);
            (new DataEyeTrackCommand()).setType(DataEyeTrackCommand.Type.CONFIRM).setSequence(latest).start(new Callback() {
                public void onFailure(ErrorCode errorCode) {
                    CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                }

                public void onSuccess(Object o) {
                    DJIActiveTrackMission.this.isPaused = false;
                    CallbackDispatcher.postCompletion(callback, (DJIError)null);
                }
            });
        }
    }

    /**
     * Enabling requires the cached mode to be TRACE, otherwise MISSION_CONFLICT; disabling writes
     * the cache at once. The if unboxes enabled, so a null argument throws NullPointerException.
     */
    public void setActiveTrackGestureModeEnabled(final Boolean enabled, final DJICommonCallbacks.DJICompletionCallback callback) {
        if (enabled) {
            getActiveTrackMode(new DJICommonCallbacks.DJICompletionCallbackWith<ActiveTrackMode>() {
                public void onSuccess(ActiveTrackMode activeTrackMode) {
                    if (activeTrackMode.equals(ActiveTrackMode.TRACE)) {
                        DJISDKCacheKey key = SdkKeys.key("ActiveTrackGestureModeEnabled");
                        DJISDKCache.getInstance().setValue(key, enabled, Util.getDefaultSetCallback(callback));
                    } else {
                        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_MISSION_CONFLICT);
                    }

                }

                public void onFailure(DJIError error) {
                    CallbackDispatcher.postCompletion(callback, error);
                }
            });
        } else {
            DJISDKCacheKey key = SdkKeys.key("ActiveTrackGestureModeEnabled");
            DJISDKCache.getInstance().setValue(key, enabled, Util.getDefaultSetCallback(callback));
        }

    }

    /**
     * Fire-and-forget: the gain is normalized and sent as TRACK_FOLLOW_GAIN, and no result is
     * reported.
     */
    void setFollowGain(float gain) {
        (new DataEyeSetTrackParam()).setFlag(false).setType(DataEyeSetTrackParam.Type.TRACK_FOLLOW_GAIN).setValue(DJIMissionManager.normalize(gain)).start((Callback)null);
    }

    /**
     * Sends 1 or 0 as TRACK_TERRAIN_FOLLOW, also without reporting a result.
     */
    void setTerrainFollow(boolean enable) {
        (new DataEyeSetTrackParam()).setFlag(false).setType(DataEyeSetTrackParam.Type.TRACK_TERRAIN_FOLLOW).setValue(enable ? 1 : 0).start((Callback)null);
    }

    /**
     * Blocks the calling thread until a result hook or the gesture-mode callback releases the
     * latch, or until the 10000 limit passes. rect must be non-null on the rectangle path;
     * uploadMission's marker check rejects a null rect.
     */
    void startMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (Util.checkProductConnection(SUPPORTED_MODE, callback)) {
            if (DataOsdGetPushCommon.getInstance().groundOrSky() != 2) {
                CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
            } else {
                // The retreat setting goes out before the rectangle, and the code does not wait
                // for it.
                this.setActiveTrackMissionParams();
                this.isInPreparation = true;
                // Advancing before the send gives each start a new sequence: a fresh instance
                // sends 1 and its next start sends 2. sLatestPrepared lets later confirm, reject,
                // pause and resume commands refer to this start.
                this.trackSequence = this.generateTrackSequence(this.trackSequence);
                sLatestPrepared = this.trackSequence;
                // The latch and the COMMON_TIMEOUT default are set before any command, so a reply
                // that arrives quickly still finds this start's latch.
                countDownLatch = new CountDownLatch(1);
                djiError = DJIError.COMMON_TIMEOUT;
                // In gesture mode the cache write result releases the latch; because
                // isInPreparation is also set, onPrepareGetResult can release it too, whichever
                // comes first.
                if (this.isGestureModeEnabled) {
                    this.setActiveTrackGestureModeEnabled(true, new DJICommonCallbacks.DJICompletionCallback() {
                        public void onResult(DJIError error) {
                            DJIActiveTrackMission.djiError = error;
                            Util.cdlCountDown(DJIActiveTrackMission.countDownLatch);
                        }
                    });
                } else {
                    // Without gesture mode, gesture mode is turned off in the cache without
                    // waiting, and the rectangle, tracking mode and sequence are sent with no
                    // callback, so the wait depends on onPrepareGetResult.
                    this.setActiveTrackGestureModeEnabled(false, (DJICommonCallbacks.DJICompletionCallback)null);
                    (new DataEyeSetTrackRect()).setMode(this.trackingMode.value()).setRect(this.rect.centerX(), this.rect.centerY(), this.rect.width(), this.rect.height()).setSequence((short)this.trackSequence).start((Callback)null);
                }

                Util.cdlAwait(countDownLatch, 10000);
                this.isInPreparation = false;
                CallbackDispatcher.postCompletion(callback, djiError);
                // A null djiError means the start was accepted, so the mission is no longer
                // treated as paused; this happens after the callback has already been posted.
                if (djiError == null) {
                    this.isPaused = false;
                }
            }
        }

    }

    /**
     * Sends STOP whatever the mission state. The wait ends when onStopGetResult or the gesture-off
     * callback releases the latch, or at the 10000 limit with COMMON_TIMEOUT.
     */
    void stopMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        short latest = (short)(sLatestPrepared != -2147483648 ? sLatestPrepared : 0);
        isInStop = true;
        countDownLatch = new CountDownLatch(1);
        djiError = DJIError.COMMON_TIMEOUT;
        // Gesture mode is read asynchronously. When it is on, it is turned off, and that result
        // both sets djiError and notifies the mission manager through onActiveTrackFinished. A
        // failed read is ignored, which leaves the stop to onStopGetResult.
        getGestureModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Boolean>() {
            public void onSuccess(Boolean gestureModeEnabled) {
                if (gestureModeEnabled) {
                    DJIActiveTrackMission.this.setActiveTrackGestureModeEnabled(false, new DJICommonCallbacks.DJICompletionCallback() {
                        public void onResult(DJIError error) {
                            if (error != null) {
                                DJIActiveTrackMission.djiError = error;
                                Util.cdlCountDown(DJIActiveTrackMission.countDownLatch);
                                DJIActiveTrackMission.this.onActiveTrackFinished(error);
                            } else {
                                DJIActiveTrackMission.djiError = null;
                                DJIActiveTrackMission.this.isGestureModeEnabled = false;
                                Util.cdlCountDown(DJIActiveTrackMission.countDownLatch);
                                DJIActiveTrackMission.this.onActiveTrackFinished((DJIError)null);
                            }

                        }
                    });
                }

            }

            public void onFailure(DJIError error) {
            }
        });
        (new DataEyeStopTrack()).setType(DataEyeStopTrack.Type.STOP).start((Callback)null);
        Util.cdlAwait(countDownLatch, 10000);
        isInStop = false;
        CallbackDispatcher.postCompletion(callback, djiError);
    }

    /**
     * A failed connection check clears the manager's current mission, and an invalid rectangle
     * fails with COMMON_PARAM_ILLEGAL. The rectangle itself is not sent here;
     * startMissionExecution sends it.
     */
    void uploadMission(DJIMissionProgressHandler progressHandler, final DJICommonCallbacks.DJICompletionCallback callback) {
        if (!Util.checkProductConnection(SUPPORTED_MODE, callback)) {
            DJIMissionManager.getInstance().setCurrentExecutingMission((DJIMission)null);
        } else if (!this.checkActiveTrackMarker(this.rect)) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            // Mission execution is disabled first. Only after that succeeds are the two
            // obstacle-avoidance config entries written as 1, and a failure at either stage is
            // reported to the callback.
            DJIMissionManager.setMissionExecutionEnable(false, new DJICommonCallbacks.DJICompletionCallback() {
                public void onResult(DJIError error) {
                    if (error != null) {
                        CallbackDispatcher.postCompletion(callback, error);
                    } else {
                        DataFlightSetConfig setConfig = new DataFlightSetConfig();
                        setConfig.setNames("g_config.avoid_obstacle_limit_cfg.avoid_obstacle_enable_0", "g_config.avoid_obstacle_limit_cfg.user_avoid_enable_0");
                        setConfig.setValues(new Integer[]{1, 1});
                        setConfig.start(new Callback() {
                            public void onFailure(ErrorCode errorCode) {
                                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                            }

                            public void onSuccess(Object o) {
                                DJIActiveTrackMission.this.isPaused = false;
                                CallbackDispatcher.postCompletion(callback, (DJIError)null);
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Progress snapshot holding the tracking rectangle, the execution state and whether a human
     * was detected. Its setters are package-private, so outside this package it can be built with
     * the three-argument constructor but not changed.
     */
    public static class DJIActiveTrackMissionProgressStatus extends DJIMissionProgressStatus {
        private RectF trackingRect;
        private DJIActiveTrackMission.DJIActiveTrackMissionExecutionState executionState;
        private boolean isHuman;

        public DJIActiveTrackMissionProgressStatus() {
        }

        public boolean isHuman() {
            return this.isHuman;
        }

        void setHumanDetected(boolean humanDetected) {
            this.isHuman = humanDetected;
        }

        public RectF getTrackingRect() {
            return this.trackingRect;
        }

        void setActiveTrackRect(RectF rect) {
            this.trackingRect = rect;
        }

        public DJIActiveTrackMission.DJIActiveTrackMissionExecutionState getExecutionState() {
            return this.executionState;
        }

        void setExecutingState(DJIActiveTrackMission.DJIActiveTrackMissionExecutionState executingState) {
            this.executionState = executingState;
        }

        public DJIActiveTrackMissionProgressStatus(RectF rect, DJIActiveTrackMission.DJIActiveTrackMissionExecutionState executionState, boolean isHuman) {
            this.trackingRect = rect;
            this.executionState = executionState;
            this.isHuman = isHuman;
        }
    }

    /**
     * Numeric codes: TargetLost 0, Tracking 1, TrackingWithLowConfidence 2, WaitingForConfirmation
     * 5, CannotContinue 6, Unknown 255.
     */
    public static enum DJIActiveTrackMissionExecutionState {
        TargetLost(0),
        Tracking(1),
        TrackingWithLowConfidence(1 << 1),
        WaitingForConfirmation(5),
        CannotContinue(1 << 2 | 1 << 1),
        Unknown(255);

        private int value;

        private DJIActiveTrackMissionExecutionState(int value) {
            this.value = value;
        }

        /**
         * Linear search that returns the first constant whose code equals num. For example, 6
         * gives CannotContinue, while an unmatched code such as 3 gives Unknown, as does 255.
         */
        public static DJIActiveTrackMission.DJIActiveTrackMissionExecutionState find(int num) {
            DJIActiveTrackMission.DJIActiveTrackMissionExecutionState retType = Unknown;

            for(int i = 0; i < values().length; ++i) {
                if (values()[i]._equals(num)) {
                    retType = values()[i];
                    break;
                }
            }

            return retType;
        }

        /**
         * Plain integer comparison with this constant's code, used by find.
         */
        public boolean _equals(int code) {
            return this.value == code;
        }

        public int value() {
            return this.value;
        }
    }
}

/*
 * Circles a hot point as one mission step and stops either after a fixed number of seconds or once
 * the aircraft has swept a given angle around the centre. run() registers with EventBus, resets
 * the tracking state, then prepares and starts the hot-point mission through the aircraft's
 * mission manager. In angle mode, the waypoint-info push records the start position. The OSD push
 * then adds signed angles between successive positions to mTotalSurroundingAngle. Crossing the
 * limit releases a latch that a worker thread waits on. Every completion in this class goes
 * through the overridden stepComplete, which unregisters before passing the result up.
 */
package dji.sdk.missionmanager.missionstep;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.log.DJILogHelper;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycCancelHotPointMission;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.missionmanager.DJIHotPointMission;
import dji.sdk.missionmanager.DJIMission;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.products.DJIAircraft;
import dji.sdk.sdkmanager.DJISDKManager;
import de.greenrobot.event.EventBus;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DJIHotpointStep extends DJIMissionStep {
    private final static String TAG = "DJIHotpointMissionStep";

    /**
     * Created by the worker thread in angle mode and null before that, so the push handler checks
     * it before counting down.
     */
    CountDownLatch mCDLForAngle;
    private DJIHotPointMission mHotPointMission;
    //In seconds
    int mStopTime = 0;

    /**
     * Angle limit in degrees, applied in both directions; it is 0 in stop-time mode.
     */
    double mSurroundingAngle = 0;
    /**
     * 181 is outside any valid latitude or longitude and marks a position not yet recorded; run()
     * resets all four fields to it.
     */
    private double mStartLat=181, mStartLng=181;
    private double mLastLat=181, mLastLng=181;
    /**
     * Increment from the latest push and the running signed sum, both in degrees.
     */
    private double mCurrentSurroundingAngle;
    private double mTotalSurroundingAngle;

    DJIMissionManager mMissionManager;
    /**
     * Set by the OSD handler when the limit is crossed; the worker thread reads it to choose the
     * outcome.
     */
    boolean mIsStopByAngle = false;

    /**
     * Angle mode: the stop time is zeroed, so run() takes the angle branch when the angle is
     * positive.
     */
    public DJIHotpointStep(DJIHotPointMission hotPointMission,  double angle, DJICommonCallbacks.DJICompletionCallback callback) {
        super(callback);
        mHotPointMission = hotPointMission;
        mStopTime = 0;
        mSurroundingAngle = angle;
    }

    /**
     * Time mode: the angle is zeroed. run() checks mStopTime first, so a positive stop time always
     * selects this mode.
     */
    public DJIHotpointStep(DJIHotPointMission hotPointMission,  int stopTime, DJICommonCallbacks.DJICompletionCallback callback) {
        super(callback);
        mHotPointMission = hotPointMission;
        mSurroundingAngle = 0;
        mStopTime = stopTime;
    }

    /**
     * Returns the signed angle in degrees between the vectors from the hot-point centre to the two
     * points, using longitude as x and latitude as y. It returns NaN when there is no mission. For
     * example, with the centre at (0,0), point 1 at lat 0, lng 1 and point 2 at lat 1, lng 0, the
     * cross product is 1, the dot product is 0, and the result is -90.
     */
    private double calculateAngle(double lat1,double lng1,double lat2, double lng2){
        double angle = Double.NaN;

        if(mHotPointMission == null)
            return angle;

        double lat0 = mHotPointMission.latitude, lon0 = mHotPointMission.longitude;
        // Cross product of the two vectors; its sign sets the direction, giving a negative angle
        // when it is zero or positive and a positive angle otherwise.
        double val = (lng1 - lon0) * (lat2 - lat0) - (lng2 - lon0) * (lat1 - lat0);

        double pd1 = (lng1 - lon0) * (lng2 - lon0) + (lat1 - lat0) * (lat2 - lat0);
        double pd2 = Math.sqrt((lng1 - lon0) * (lng1 - lon0) + (lat1 - lat0) * (lat1 - lat0)) * Math.sqrt((lng2 - lon0) * (lng2 - lon0) + (lat2 - lat0) * (lat2 - lat0));

        if(val >= 0)
            angle = -1;
        else
            angle = 1;

        // The ratio is clamped to [-1, 1] because rounding can push it slightly outside, where
        // acos would return NaN.
        angle *= (Math.acos(Math.max(-1, Math.min(1, pd1 / pd2))) * 180 / Math.PI);

        return angle;
    }

    @Override
    public void onCancel(DJICommonCallbacks.DJICompletionCallback callback) {
        stopHotpointMission(callback);
    }

    public void onEventBackgroundThread(DataFlycGetPushWayPointMissionInfo event) {
        // The start position is recorded only once per run, on the first push with type 2 and
        // status 1, and only after run() has reset it.
        if (event.getMissionType() == 2){
            if (event.getHotPointMissionStatus() == 1){
                if (!DJIMissionManager.checkValidGPSCoordinate(mStartLat, mStartLng)) {
                    mStartLat = DataOsdGetPushCommon.getInstance().getLatitude();
                    mStartLng = DataOsdGetPushCommon.getInstance().getLongitude();
                }
            }
        }
    }

    /**
     * Before the start position exists, pushes are ignored. The first counted push measures from
     * the start; later ones measure from the previous push, so the sum tracks the total sweep.
     */
    public void onEventBackgroundThread(DataOsdGetPushCommon event) {
        if (DJIMissionManager.checkValidGPSCoordinate(mStartLat, mStartLng)) {
            if (DJIMissionManager.checkValidGPSCoordinate(mLastLat, mLastLng)) {
                mCurrentSurroundingAngle = calculateAngle(mLastLat, mLastLng, event.getLatitude(), event.getLongitude());
            } else {
                mCurrentSurroundingAngle = calculateAngle(mStartLat, mStartLng, event.getLatitude(), event.getLongitude());
            }
            mTotalSurroundingAngle += mCurrentSurroundingAngle;
            mLastLat = event.getLatitude();
            mLastLng = event.getLongitude();
            // The limit trips in either direction. For example, with a limit of 360 and steps of
            // -5 degrees, the 73rd step brings the sum to -365 and trips it. In time mode the
            // limit is 0, so any movement sets the flag, but the latch is null and nothing waits
            // on it.
            if (mTotalSurroundingAngle > mSurroundingAngle || mTotalSurroundingAngle < -1 * mSurroundingAngle) {
                mIsStopByAngle = true;
                if (mCDLForAngle != null)
                    mCDLForAngle.countDown();
            }
        }
    }

    @Override
    public void onPause(DJICommonCallbacks.DJICompletionCallback callback) {

    }

    @Override
    public void onResume(DJICommonCallbacks.DJICompletionCallback callback) {

    }

    /** The push handlers receive events from run() until the step completes. */
    @Override
    protected void stepComplete(DJIError error) {
        EventBus.getDefault().unregister(this);
        super.stepComplete(error);
    }

    @Override
    public void run() {
        // Registration and the reset come before any completion, so the unregister in stepComplete
        // always has a matching register and a rerun starts from zero.
        EventBus.getDefault().register(this);
        mStartLat=181;
        mStartLng=181;
        mLastLat=181;
        mLastLng=181;
        mCurrentSurroundingAngle = 0;
        mTotalSurroundingAngle = 0;
        mIsStopByAngle = false;
        final DJIBaseProduct mProduct = DJISDKManager.getInstance().getDJIProduct();
        if (mProduct == null) {
            stepComplete(DJIMissionManagerError.COMMON_DISCONNECTED);
        } else if (!(mProduct instanceof DJIAircraft)) {
            stepComplete(DJIError.COMMON_UNSUPPORTED);
        } else {
            if (mHotPointMission == null) {
                // A step without a mission succeeds at once.
                stepComplete(null);// empty steps
            } else {
                mMissionManager = ((DJIAircraft) mProduct).getMissionManager();
                // Preparation must succeed before execution starts; an error at either stage
                // completes the step with that error.
                mMissionManager.prepareMission(mHotPointMission, new DJIMission.DJIMissionProgressHandler() {
                    @Override
                    public void onProgress(DJIMission.DJIProgressType type, float progress) {

                    }
                }, new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError error) {
                        if(error == null) {
                            mMissionManager.startMissionExecution(new DJICommonCallbacks.DJICompletionCallback() {

                                @Override
                                public void onResult(final DJIError error) {
                                    DJILogHelper.getInstance()
                                            .LOGD(TAG, "Hotpoint step start: " + (error == null ? "Success" : error.getDescription()), true, true);

                                    if (error == null) {
                                        // mission starts successfully
                                        if (mStopTime > 0) {
                                            try {
                                                // Blocks the thread delivering this callback for the
                                                // whole stop time; 30 seconds gives 30000
                                                // milliseconds.
                                                Thread.sleep(mStopTime * 1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // Time mode stops through the mission manager and
                                            // completes with the stop result, or null when the
                                            // stop succeeds.
                                            mMissionManager.stopMissionExecution(new DJICommonCallbacks.DJICompletionCallback() {
                                                @Override
                                                public void onResult(DJIError error) {
                                                    DJILogHelper.getInstance()
                                                            .LOGD(TAG, "Hotpoint step stop: " + (error == null ? "Success" : error.getDescription()), true, true);
                                                    stepComplete(error);
                                                }
                                            });


                                        } else if (mSurroundingAngle > 0) {
                                            // The wait runs on its own thread so the start
                                            // callback returns instead of blocking for up to 30
                                            // minutes.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Waits up to 30 minutes for the angle handler to
                                                    // count down. The mission is stopped either way.
                                                    // On timeout the step completes with an error.
                                                    mCDLForAngle = new CountDownLatch(1);

                                                    try {
                                                        mCDLForAngle.await(30, TimeUnit.MINUTES);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Either way the mission is stopped. A stop after
                                                    // the angle was reached completes with the stop
                                                    // result, while a timeout becomes a failure even if
                                                    // the stop itself succeeded.
                                                    if (mIsStopByAngle) {
                                                        stopHotpointMission(new DJICommonCallbacks.DJICompletionCallback() {
                                                            @Override
                                                            public void onResult(DJIError error) {
                                                                stepComplete(error);
                                                            }
                                                        });
                                                    } else {
                                                        stopHotpointMission(new DJICommonCallbacks.DJICompletionCallback() {
                                                            @Override
                                                            public void onResult(DJIError error) {
                                                                stepComplete(error != null ? error : DJIMissionManagerError.MISSION_RESULT_FAILED);
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
                                        }
                                    } else {
                                        // mission fails to start
                                        stepComplete(error);
                                    }
                                }
                            });
                        } else {
                            stepComplete(error);
                        }
                    }
                });
            }
        }
    }

    public void stopHotpointMission(final DJICommonCallbacks.DJICompletionCallback callback){
        // Sends the cancel command directly. A result of 0 posts a null error. Any other result is
        // mapped to an error by its code. A transport failure posts MISSION_RESULT_FAILED. Both
        // error paths skip posting when callback is null.
        DataFlycCancelHotPointMission.getInstance().start(new Callback2() {
            @Override
            public void onSuccess(Object object) {

                int result = DataFlycCancelHotPointMission.getInstance().getResult();
                if (result == 0) {
                    CallbackDispatcher.postCompletion(callback, null);
                } else {
                    if (callback != null) {
                        CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                    }
                }
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
                }
            }
        });
    }
}

/*
 * Runs one waypoint mission as a step inside a larger mission sequence: run() uploads the mission
 * through the aircraft's mission manager, waits for the upload result, then starts execution and
 * waits for that answer. A shared status field (Idle, Uploading, ReadyToStart, Executing) and a
 * pause flag are written from callback threads and read by run(), onPause, onResume and onCancel,
 * which pick their action from the current status. Pausing during upload or before start only sets
 * the flag, so run() stops after the upload and onResume later restarts or starts the step.
 */
package dji.sdk.missionmanager.missionstep;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.log.DJILogHelper;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataFlycWayPointMissionPauseOrResume;
import dji.midware.data.model.P3.DataFlycWayPointMissionSwitch;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.missionmanager.DJIMission.DJIMissionProgressHandler;
import dji.sdk.missionmanager.DJIMission.DJIProgressType;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.missionmanager.DJIWaypointMission;
import dji.sdk.products.DJIAircraft;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DJIWaypointStep extends DJIMissionStep {
    private static final String TAG = "DJIWaypointMissionStep";
    protected DJIWaypointMission mWaypointMission;
    private DJIMissionManager mMissionManager;
    private DJIFlightController mFlightController;
    private DJIFlightControllerCurrentState mCurrentState;
    /**
     * Volatile because SDK callbacks on other threads write it while run() and the pause, resume
     * and cancel handlers read it.
     */
    volatile WPStepStatus mCurStepStatus = WPStepStatus.Idle;
    /**
     * Set by onPause while Uploading or ReadyToStart, or by a successful pause command while
     * Executing; run() checks it after the upload to decide whether to start execution.
     */
    volatile boolean mIsPaused = false;
    /**
     * Preset to COMMON_TIMEOUT before each wait, so the preset value is what gets returned when
     * the callback never arrives in time.
     */
    DJIError mPreparationError;
    DJIError mStartingError;

    /**
     * Bounds are strict, so 90 latitude or 180 longitude returns false while 89.9 and 179.9 pass.
     */
    static boolean checkValidGPSCoordinate(double latitude, double longitude) {
        return latitude > -90 && latitude < 90 && longitude > -180 && longitude < 180;
    }

    public DJIWaypointStep(DJIWaypointMission waypointMission, DJICompletionCallback djiCompletionCallback) {
        super(djiCompletionCallback);
        mWaypointMission = waypointMission;
    }

    /**
     * Blocks the calling thread for up to 120 seconds during upload and 10 seconds during start.
     */
    @Override
    public void run() {
        mIsPaused = false;
        mCurStepStatus = WPStepStatus.Idle;

        DJIBaseProduct product = (DJISDKManager.getInstance().getDJIProduct());
        if (product == null) {
            stepComplete(DJIMissionManagerError.COMMON_DISCONNECTED);
            return;
        }
        // A product that is connected but is not an aircraft is reported as disconnected too.
        if (!(product instanceof DJIAircraft)) {
            stepComplete(DJIMissionManagerError.COMMON_DISCONNECTED);
            return;
        }
        DJIError error;
        if (mWaypointMission == null) {
            stepComplete(DJIMissionManagerError.COMMON_PARAM_ILLEGAL);
            return;
        }
        mMissionManager = ((DJIAircraft) product).getMissionManager();
        mCurStepStatus = WPStepStatus.Uploading;
        // Status is set to Uploading before this call; the upload callback moves it to
        // ReadyToStart or Idle unless a cancel has already reset it.
        error = prepareWPMission(mMissionManager, mWaypointMission);
        // When paused during upload the step is left open with status ReadyToStart or Idle, and
        // onResume decides what happens next; an upload error is then not reported here.
        if (!mIsPaused) {
            if (error != null) {
                stepComplete(error);
                return;
            }
            error = startWPMission(mMissionManager);
        }
        return;
    }

    private DJIError prepareWPMission(DJIMissionManager missionManager, DJIWaypointMission mission) {
        DJIError error;
        if (mission == null || missionManager == null) {
            error = DJIError.COMMON_PARAM_ILLEGAL;
            return error;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // The callback's own error or null overwrites this preset.
        mPreparationError = DJIError.COMMON_TIMEOUT;

        // Internal callback: resets the step status and completes the step
        DJIMissionManager.getInstance().setInternalCallback(new DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                // Success completes the step only after a one-second sleep on the thread that
                // delivers this callback. An error completes the step at once with that error.
                mCurStepStatus = WPStepStatus.Idle;
                if (djiError == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                stepComplete(djiError);
            }
        });
        // The upload callback below only advances the status while it is still Uploading, so an
        // onCancel that set Idle in the meantime keeps the step from reaching ReadyToStart.
        mCurStepStatus = WPStepStatus.Uploading;
        missionManager.prepareMission(mission, new DJIMissionProgressHandler() {
            @Override
            public void onProgress(DJIProgressType djiProgressType, float v) {

            }
        }, new DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                mPreparationError = djiError;
                if (mCurStepStatus == WPStepStatus.Uploading) {
                    if (djiError == null) {
                        mCurStepStatus = WPStepStatus.ReadyToStart;
                    } else {
                        mCurStepStatus = WPStepStatus.Idle;
                    }
                }
                latch.countDown();
            }
        });

        try {
            // The boolean result of await is not checked; after 120 seconds the preset timeout
            // error is returned, and a late callback can still change the status afterwards.
            latch.await(120, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        error = mPreparationError;
        return error;
    }

    /**
     * Every failure path except a timeout completes the step itself; success only sets Executing
     * and leaves the step open.
     */
    private DJIError startWPMission(DJIMissionManager missionManager) {
        DJIError error;
        // Requires the manager to already hold a waypoint mission as its current mission, which
        // the earlier upload is expected to have set.
        if (missionManager == null || missionManager.getCurrentExecutingMission() == null || !(missionManager.getCurrentExecutingMission() instanceof DJIWaypointMission)) {
            error = DJIError.COMMON_PARAM_ILLEGAL;
            stepComplete(error);
            return error;
        }
        // After a cancel reset the status to Idle, this branch ends the step with
        // MISSION_RESULT_FAILED even though the upload succeeded.
        if (mCurStepStatus != WPStepStatus.ReadyToStart) {
            error = DJIMissionManagerError.MISSION_RESULT_FAILED;
            stepComplete(error);
            return error;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        mStartingError = DJIError.COMMON_TIMEOUT;
        missionManager.startMissionExecution(new DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                DJILogHelper.getInstance().LOGD(TAG, "Waypoint step start: " + (djiError == null ? "Success" : djiError.getDescription()), true,
                        true);
                mStartingError = djiError;
                if (djiError == null) {
                    mCurStepStatus = WPStepStatus.Executing;
                } else {
                    stepComplete(djiError);
                }
                latch.countDown();
            }
        });

        try {
            // Waits 10 seconds at most; on timeout COMMON_TIMEOUT is returned but the step is not
            // completed, and run() does not use the returned value.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        error = mStartingError;
        return error;
    }

    /**
     * The callback argument is never invoked in this handler; each branch only changes the flag or
     * sends a command.
     */
    @Override
    public void onResume(DJICompletionCallback djiCompletionCallback) {
        switch (mCurStepStatus) {
            case Idle:
                // An Idle step that was paused is rerun from scratch, which uploads the mission
                // again.
                if (mIsPaused) {
                    mIsPaused = false;
                    run();
                }
                break;
            case Uploading:
                // Clearing the flag during upload lets run() go on to start execution once the
                // upload wait returns.
                mIsPaused = false;
                break;
            case ReadyToStart:
                // Reached when a pause held run() back after a successful upload, so execution is
                // started directly on this thread.
                mIsPaused = false;
                startWPMission(mMissionManager);
                break;
            case Executing: {
                int type = DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType();
                // The resume command is only sent when the pushed mission info reports type 1;
                // otherwise nothing happens.
                if (type == 1) {
                    resumeWaypointStep();
                }
                break;
            }
        }
    }

    @Override
    public void onPause(DJICompletionCallback djiCompletionCallback) {
        switch (mCurStepStatus) {
            case Uploading:
                mIsPaused = true;
                break;
            case Executing:
                // Pause while Executing sends a command instead of setting the flag; the flag is
                // set only when the aircraft acknowledges.
                int type = DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType();
                if (type == 1) {
                    pauseWaypointStep();
                }
                break;
            case ReadyToStart:
                mIsPaused = true;
                break;
            case Idle:
                break;
        }
    }

    /**
     * Cancelling before execution only resets the status and does not complete the step here.
     */
    @Override
    public void onCancel(DJICompletionCallback djiCompletionCallback) {
        switch (mCurStepStatus) {
            case Executing:
                int type = DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType();
                if (type == 1) {
                    stopWaypointStep();
                }
                break;
            case Idle:
            case Uploading:
            case ReadyToStart:
                // Idle makes a pending upload callback leave the status alone, so a following
                // startWPMission fails with MISSION_RESULT_FAILED.
                mCurStepStatus = WPStepStatus.Idle;
                break;
        }
    }

    /**
     * Ordered Idle, Uploading, ReadyToStart, Executing for a normal run; errors and cancels return
     * the status to Idle.
     */
    enum WPStepStatus {
        Idle, Uploading, ReadyToStart, Executing
    }

    private void pauseWaypointStep() {
        DataFlycWayPointMissionPauseOrResume pause = DataFlycWayPointMissionPauseOrResume.getInstance();
        DataFlycWayPointMissionSwitch stop = DataFlycWayPointMissionSwitch.getInstance();
        pause.setCMD(DataFlycWayPointMissionPauseOrResume.CMD.PAUSE);
        pause.start(new Callback2() {

            @Override
            public void onSuccess(Object o) {
                // On failure the flag stays false, so a later onResume while Executing still sends
                // a resume command.
                mIsPaused = true;
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
            }
        });
    }

    private void resumeWaypointStep() {
        DataFlycWayPointMissionPauseOrResume pause = DataFlycWayPointMissionPauseOrResume.getInstance();
        DataFlycWayPointMissionSwitch stop = DataFlycWayPointMissionSwitch.getInstance();
        pause.setCMD(DataFlycWayPointMissionPauseOrResume.CMD.RESUME);
        pause.start(new Callback2() {

            @Override
            public void onSuccess(Object o) {
                mIsPaused = false;
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
            }
        });
    }

    /**
     * Sends a CANCEL through the mission switch command; neither outcome changes the status or
     * completes the step.
     */
    private void stopWaypointStep() {
        DataFlycWayPointMissionPauseOrResume pause = DataFlycWayPointMissionPauseOrResume.getInstance();
        DataFlycWayPointMissionSwitch stop = DataFlycWayPointMissionSwitch.getInstance();
        stop.setCMD(DataFlycWayPointMissionSwitch.CMD.CANCEL);
        stop.start(new Callback2() {

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
            }
        });

    }

}

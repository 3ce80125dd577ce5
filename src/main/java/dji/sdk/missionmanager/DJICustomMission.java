/*
 * Runs a caller-supplied list of mission steps one after another on a private HandlerThread. It
 * reports each step as it starts and posts one finished callback when the run ends.
 * startMissionExecution queues message 0, whose handler loops over the steps, and message 1, which
 * has no case and only sits in the queue so isMissionRunning can test for it. Pause, resume and
 * stop arrive from other threads: they act on the step at mCurrentStepIndex, then set the shared
 * mIsPaused and mIsCanceled flags that the loop checks after each step returns. A CountDownLatch
 * made under this object's lock holds the loop while paused, and when the loop ends it quits the
 * looper and drops the thread so the next start builds a new one.
 */
package dji.sdk.missionmanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.sdk.missionmanager.missionstep.DJIMissionStep;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DJICustomMission extends DJIMission {
    private static final String TAG = "DJICustomMission";

    /**
     * Stored by reference from the constructor; the loop reads its size and elements on the
     * handler thread during a run.
     */
    List<DJIMissionStep> mStepQueue;

    /**
     * Index of the step now executing, or -1 when none is; pause, resume and stop forward to a
     * step only when it lies within 0..size-1.
     */
    int mCurrentStepIndex = -1;

    boolean mIsPaused = false;

    boolean mIsCanceled = false;

    /**
     * Created fresh for each pause and only read or written inside synchronized(this), which lets
     * resume and stop release a waiting loop.
     */
    CountDownLatch mPauseCDL ;

    public DJICustomMission(List<DJIMissionStep> stepQueue) {
        super(DJIMissionType.Custom);
        mStepQueue = stepQueue;
        // handlerThread has no initializer, so it is still null here and the constructor always
        // starts a thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("MyHandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only message 0 does work; message 1 passes through the switch untouched.
                    switch (msg.what) {
                        case 0:
                            mIsCanceled = false;
                            DJIMissionManager.getInstance().mIsCustomMissionExecuting=true;
                        for (int i = 0; i < mStepQueue.size(); i++) {
                            mCurrentStepIndex = i;
                            DJIMissionManager.getInstance().execCustomMissionProgressStatusCallback(mStepQueue.get(i),null);
                            // The checks below run only after executeStep returns, so pause, stop
                            // or a flight mode change takes effect between steps.
                            mStepQueue.get(i).executeStep();
                            if (mStepQueue.get(i).getError() != null) {
                                executeCallback(mStepQueue.get(i).getError());
                                break;
                            } else if (mIsCanceled) {
                                executeCallback(null);
                                break;
                            } else if (DJIMissionManager.getInstance().isRCFlightModeChanged) {
                                executeCallback(DJIMissionManagerError.MISSION_RESULT_USER_STOPPED);
                                break;
                            } else {
                                if (mIsPaused) {
                                    // The latch is made and checked under the same lock that
                                    // resume and stop take, so a resume or stop landing between
                                    // the mIsPaused test and await() still releases it instead of
                                    // leaving the loop waiting.
                                    synchronized (DJICustomMission.this) {
                                        mPauseCDL = new CountDownLatch(1);
                                        if (!mIsPaused || mIsCanceled) {
                                            mPauseCDL.countDown();
                                        }
                                    }
                                    try {
                                        mPauseCDL.await();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (mIsCanceled) {
                                        executeCallback(null);
                                        break;
                                    }
                                    // If the loop is still paused after the wait, for example
                                    // after an interrupt, it leaves without any finished callback.
                                    if(mIsPaused){
                                        break;
                                    }
                                }
                            }
                            // Success is reported only after the last step: with three steps, i
                            // reaches 2 and executeCallback(null) runs once.
                            if (i == mStepQueue.size() - 1) {
                                executeCallback(null);
                            }
                        }
                        // Reached on every exit from the loop, including errors and cancels, so
                        // the thread is shut down after each run.
                        onExecutionFinished();
                        break;
                    }
                }
            };
        }
    }

    /**
     * Resetting the index first makes later pause or stop calls take their no-step branch.
     */
    final void executeCallback(DJIError error) {
        mCurrentStepIndex = -1;
        CallbackDispatcher.postCompletion(DJIMissionManager.getInstance().getFinishedCallback(), error);
    }

    /**
     * Nulls the field before quitting so startMissionExecution sees no thread and builds a new
     * one; quitting the looper also drops the queued message 1, so isMissionRunning turns false.
     */
    final void onExecutionFinished() {
        DJIMissionManager.getInstance().mIsCustomMissionExecuting=false;
        HandlerThread finishedThread = handlerThread;
        handlerThread=null;
        finishedThread.getLooper().quit();

    }

    // Message 0 runs the steps; message 1 stays queued behind it and marks the mission as running.
    public void addMissionToTheQueue() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    private Handler handler;
    private HandlerThread handlerThread;

    @Override
    void downloadMission(DJIMissionProgressHandler progressHandler, DJICompletionCallbackWith<DJIMission> callback) {
        if (callback != null) {
            callback.onFailure(DJIError.COMMON_UNSUPPORTED);
        }
    }

    /**
     * True from the moment message 1 is queued until the looper quits after the run.
     */
    public boolean isMissionRunning() {
        return handler.hasMessages(1);
    }

    /**
     * Hands the caller's callback to the executing step, or reports failure when none runs; the
     * flag is set either way and only takes effect once the current step returns.
     */
    @Override
    void pauseMissionExecution(DJICompletionCallback callback) {
        if (mCurrentStepIndex >= 0 && mCurrentStepIndex < mStepQueue.size()) {
           mStepQueue.get(mCurrentStepIndex).onPause(callback);
        } else if (callback != null) {
            callback.onResult(DJIMissionManagerError.MISSION_RESULT_FAILED);
        }
        mIsPaused = true;
    }

    @Override
    void resumeMissionExecution(DJICompletionCallback callback) {
        // Cleared before the latch is touched, so a pause branch that creates its latch afterwards
        // sees false and counts down at once.
        mIsPaused = false;
        if (mCurrentStepIndex >= 0 && mCurrentStepIndex < mStepQueue.size()) {
           mStepQueue.get(mCurrentStepIndex).onResume(callback);
        } else if (callback != null) {
            callback.onResult(DJIMissionManagerError.MISSION_RESULT_FAILED);
        }
        // Releases a loop waiting in the pause branch; a latch from an earlier pause is already at
        // zero, so counting it down again does nothing.
        synchronized (this) {
            if(mPauseCDL!=null){
                mPauseCDL.countDown();
            }
        }
    }

    @Override
    void startMissionExecution(final DJICompletionCallback callback) {
        mCurrentStepIndex = -1;
        // An empty or null step list is rejected before anything is queued.
        if (mStepQueue == null || mStepQueue.size() == 0) {
            if (callback != null) {
                CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.COMMON_PARAM_ILLEGAL);
            }
            return;
        }
        if (this.isMissionRunning()) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_RUNNING_MISSION);
        } else {
            mIsPaused = false;
            mIsCanceled = false;
            if (handlerThread == null) {
                // A finished run quit the old looper, so the steps run on a new thread.
                final Handler stepHandler = handler;
                handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        stepHandler.handleMessage(msg);
                    }
                };
            }
            addMissionToTheQueue();
            // Success here only means the run was queued; the outcome of the steps arrives later
            // through the manager's finished callback.
            CallbackDispatcher.postCompletion(callback, null);
        }
    }

    @Override
    void stopMissionExecution(DJICompletionCallback callback) {
        if (mCurrentStepIndex >= 0 && mCurrentStepIndex < mStepQueue.size()) {
            DJILog.d(TAG, "mCurrentStepName is : " + String.valueOf(mStepQueue.get(mCurrentStepIndex).getClass()), true, true);
           mStepQueue.get(mCurrentStepIndex).onCancel(callback);
        } else {
            DJILog.d(TAG, "The callback is " + callback, true, true);
            if (callback != null) {
                // -1 means no step has started yet or the last run already ended.
                if (mCurrentStepIndex == -1) {
                    callback.onResult(DJIMissionManagerError.MISSION_NOT_EXISTED);
                } else {
                    callback.onResult(DJIMissionManagerError.MISSION_RESULT_FAILED);
                }

            }
        }
        // The loop sees this after the current step returns, or at once if it is waiting on the
        // latch released below.
        mIsCanceled = true;
        synchronized (this) {
            if (mPauseCDL != null) {
                mPauseCDL.countDown();
            }
        }
    }

    @Override
    void uploadMission(DJIMissionProgressHandler progressHandler, DJICompletionCallback callback) {
        // Nothing is sent; the mission is only marked ready and the callback is called directly on
        // the caller's thread rather than through CallbackDispatcher.
        DJIMissionManager.getInstance().isMissionReadyToExecute = true;
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Pairs the step being executed with a nested progress status.
     */
    public static class DJICustomMissionProgressStatus extends DJIMission.DJIMissionProgressStatus {


        private DJIMissionStep mCurrentExecutingStep;

        private DJIMission.DJIMissionProgressStatus mProgressStatus;

        public DJICustomMissionProgressStatus(DJIMissionStep currentExecutingStep, DJIMission.DJIMissionProgressStatus progressStatus) {
            mCurrentExecutingStep = currentExecutingStep;
            mProgressStatus = progressStatus;
        }

        public DJIMissionStep getCurrentExecutingStep() {
            return mCurrentExecutingStep;
        }

        void setmCurrentExecutingStep(DJIMissionStep mCurrentExecutingStep) {
            this.mCurrentExecutingStep = mCurrentExecutingStep;
        }

        public DJIMission.DJIMissionProgressStatus getProgressStatus() {
            return mProgressStatus;
        }

        void setmProgressStatus(DJIMission.DJIMissionProgressStatus progressStatus) {
            this.mProgressStatus = progressStatus;
        }
    }
}

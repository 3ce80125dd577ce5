package com.dalroren.dalroren;

import android.os.Handler;

import com.google.gson.annotations.Expose;

import java.util.LinkedList;

/// A base mission implementation
public abstract class BaseMission <T extends  Action> extends BaseAction implements Runnable {
    // definitions
    public static final int progressBarBottom = 0;
    /**
     * Values for progressBarLocation. Only top and bottom are acted on.
     */
    public static final int progressBarTop = 1;
    public static final int progressBarNone = 2;

    // attributes
    private FlightController flightController = Drone.flightController;
    @Expose
    private String name = null;
    // Keeps track of the current action being executed
    private int                                                              index = 0;
    private T                                                                currentAction = null;
    // Mission State
    private final int missionStopped = 0;
    private final int missionPaused  = 1;
    private final int missionRunning = 2;
    private int                                                              missionState = missionStopped;
    /**
     * -1 matches neither top nor bottom, so progressStatusUpdate does nothing until a location is
     * set.
     */
    protected int                                                            progressBarLocation = -1;
    // Runner fields
    private Handler                                                          missionHandler =
            new Handler();
    // Callbacks
    private DalrorenCallback<Boolean>                                           missionDoneCallback = null;

    // constructors
    public BaseMission () {}

    public BaseMission (FlightController flightController) {
        this.flightController = flightController;
    }

    public String getName() {
        return name;
    }

    public BaseMission setName(String name) {
        this.name = name;
        return this;
    }

    public int getProgressBarLocation() {
        return progressBarLocation;
    }

    public BaseMission setProgressBarLocation(int progressBarLocation) {
        this.progressBarLocation = progressBarLocation;
        return this;
    }

    // Action succession management
    synchronized public BaseMission Add (T action) {
        if (getActions() == null) {
        }
        getActions().addLast(action);
        return this;
    }

    synchronized public BaseMission Clear () {
        if (getActions() != null) {
            getActions().clear();
        }
        return this;
    }

    /**
     * Updates only the bar selected by progressBarLocation. Both none and -1 leave the HUD
     * untouched.
     */
    protected void progressStatusUpdate(int currentProgress,
                                        int maxProgress,
                                        String message) {
        if (this.progressBarLocation == BaseMission.progressBarTop) {
            Main.videoFeedHudFragment.progressBarTopSetProgress(currentProgress,
                                                                maxProgress);
            Main.videoFeedHudFragment.statusBarTopSetText(message);
        }
        if (this.progressBarLocation == BaseMission.progressBarBottom) {
            Main.videoFeedHudFragment.progressBarBottomSetProgress(currentProgress,
                    maxProgress);
            Main.videoFeedHudFragment.statusBarBottomSetText(message);
        }
    }

    private void invokeMissionDoneCallback (boolean bool) {
        // if there is any callback, invoking it
        DalrorenCallback.invoke(missionDoneCallback, bool);
        // Drop the reference so the callback is invoked only once
        missionDoneCallback = null;
    }

    @Override
    synchronized public void perform(DalrorenCallback<Boolean> callback) {
        // Stored before the checks so that the failure paths also report through the once-only
        // done callback.
        this.missionDoneCallback = callback;
        // check if drone is flying
        if (!flightController.getIsCurrentlyFlying()) {
            LogToastShort("perform", "Drone is not flying, mission cannot be performed");
            invokeMissionDoneCallback(false);
            // Mission is empty
        } else if (getActions().size() == 0) {
            LogToastShort("perform", "There are no actions in this mission");
            invokeMissionDoneCallback(false);
        } else {
            // Start, just invoke run() method, prime the mission running thread
            this.index = 0;
            // first progress status update
            progressStatusUpdate(index, getActions().size(), "");
            recordStartTime();
            this.missionState = missionRunning;
            Log("perform", "Starting");
            // Posting instead of calling run() lets perform return first. The mission then
            // advances on the handler's looper, one step per post.
            this.missionHandler.post(this);
        }
    }

    @Override
    synchronized public void run() {
        // run() is re-posted after every step. Paused polls every 500 ms, stopped finishes with
        // true, and running starts the next action.
        if (missionState == missionPaused) {
            // Paused
            this.missionHandler.postDelayed(this, 500);
        } else if (missionState == missionStopped) {
            // Stopped
            recordEndTime();
            Log("run", "Mission done after " + this.index + " actions performed in " + duration() + " ms");
            // (0, 1) resets the bar once the mission has ended.
            progressStatusUpdate(0,
                    1,
                    ""); // fills up an empty progress bar
            invokeMissionDoneCallback(true);
        } else {
            // Running
            // Assign current Action being processed and the associated message
            this.currentAction = (T)getActions().get(index++);
            Log("run", "Performing action " + index + "/" + getActions().size()
                    + ": " + this.currentAction.getDescription());

            progressStatusUpdate(index,
                    getActions().size(),
                    index + "/" + getActions().size() + " " + this.currentAction.getDescription());      // status bar

            // Start current action and determine what to do based on that results
            this.currentAction.perform(new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean actionSucceeded) {
                    // If current action fails, the entire action sequence ends
                    if (!actionSucceeded) {
                        recordEndTime();
                        Log("run", "Mission failed in " + currentAction.getDescription()
                                + ", after " + (index - 1) + " successful actions in " + duration() + " ms");
                        progressStatusUpdate(0,
                                1,
                                "Mission failed in " + currentAction.getDescription());
                        invokeMissionDoneCallback(false);
                    } else {
                        // Keep Chaining the actions
                        Log("run", "next action");
                        // After the last action succeeds the state becomes stopped, so the next
                        // run() reports done with true. If stop() already ran, the state is
                        // stopped anyway and the next run() ends the mission.
                        if (missionState == missionRunning) {
                            // if nothing was requested to alter the mission
                            if (index == getActions().size()) {
                                missionState = missionStopped;
                            }
                        }
                        // let the run method handle the transition
                        missionHandler.post(BaseMission.this);
                    }
                }
            });
        }
    }

    @Override
    synchronized public void stop() {
        if (this.missionState == missionStopped) {
            Log("stop", "Mission already in the stopped state, nothing to do here");
        } else {
            this.missionState = missionStopped;
            Log("stop", "Received the request to stop the mission, stopping the current action");
            // The state is set before the current action is stopped. A later successful completion
            // then posts run(), which finishes the mission instead of starting another action.
            // Before the first run() there is no current action, and the posted run() ends it.
            if (this.currentAction != null) this.currentAction.stop();
        }
    }

    /**
     * Supplied by the subclass. Add, Clear, perform and run all read the action list through it.
     */
    public abstract LinkedList<T> getActions();

}

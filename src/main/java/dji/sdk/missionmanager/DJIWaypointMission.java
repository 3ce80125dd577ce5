/*
 * Models a waypoint mission as flight settings plus an ordered waypoint list, and converts it to
 * and from flight-controller messages that are held as static singletons. Upload first enables
 * mission execution, then sends a mission header, then sends the waypoints one index at a time;
 * each send waits until the previous reply has set DJIMissionManager.uploadAck. Download works the
 * same way in reverse: it reads the header and then each waypoint by index into a new mission.
 * Both transfers share static flags on DJIMissionManager (inProcess, uploadAck, needRepeat,
 * needReupload, reuploadCache, reuploadMark), and inProcess stops a second transfer from starting
 * while one is active. Start, stop, pause and resume each send one command, and stop, pause and
 * resume first require DJIMissionManager.mMissionRunning, which a successful start sets.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMissionMsg;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMsgByIndex;
import dji.midware.data.model.P3.DataFlycSetWayPointMissionIdleSpeed;
import dji.midware.data.model.P3.DataFlycUploadWayPointMissionMsg;
import dji.midware.data.model.P3.DataFlycUploadWayPointMsgByIndex;
import dji.midware.data.model.P3.DataFlycWayPointMissionPauseOrResume;
import dji.midware.data.model.P3.DataFlycWayPointMissionSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the DJIWaypoint mission.
 */
public class DJIWaypointMission extends DJIMission {

    private static final String TAG = "DJIWaypointMission";

    /**
     * Waypoint mission status includes the index and the reached information of the target waypoint
     * being reached.
     */
    public static class DJIWaypointMissionStatus extends DJIMissionProgressStatus {

        /**
         * Execution state of the waypoint flight; stays null after the no-argument constructor
         * until setExecState is called.
         */
        private DJIWaypointMissionExecutionState mExecState;
        /**
         * Position in the mission's waypoint list of the waypoint being flown toward; 0 after the
         * no-argument constructor.
         */
        private int mTargetWaypointIndex;
        /**
         * Whether the target waypoint has been reached; false until set.
         */
        private boolean isWaypointReached;

        public DJIWaypointMissionStatus() {
            super();
        }

        /**
         * Builds a complete status in one step: the error goes to the DJIMissionProgressStatus
         * constructor and the three waypoint fields are stored here.
         */
        public DJIWaypointMissionStatus(int targetIndex, boolean isReached,
                                        DJIWaypointMissionExecutionState state, DJIError error) {
            super(error);
            this.mTargetWaypointIndex = targetIndex;
            this.isWaypointReached = isReached;
            this.mExecState = state;
        }

        /**
         * Get the execution state of the waypoint mission
         * @return The mission execution state
         */
        public DJIWaypointMissionExecutionState getExecutionState() {
            return mExecState;
        }

        /**
         * Get the index of the waypoint mission waypoint which the aircraft is currently heading to.
         * @return target waypoint index in the waypoint mission
         */
        public int getTargetWaypointIndex() { return mTargetWaypointIndex; }

        /**
         * Get the status of the waypoint being reached.
         * @return the status of the waypoint being reached.
         */
        public boolean isWaypointReached() { return isWaypointReached; }

        /**
         * These package-private setters let code in this package update a status object in place
         * instead of building a new one for each report.
         */
        void setTargetWaypointIndex(int currentIndex) {
            this.mTargetWaypointIndex = currentIndex;
        }

        void setWaypointReached(boolean isReach) {
            this.isWaypointReached = isReach;
        }

        void setExecState(DJIWaypointMissionExecutionState state) {
            this.mExecState = state;
        }
    }
    
    /**
     * Pause and resume share this single message object, and each call sets its command just
     * before start, so the message always carries the command that was set last.
     */
    private static DataFlycWayPointMissionPauseOrResume missionPauseOrResume = DataFlycWayPointMissionPauseOrResume.getInstance();
    /**
     * These message objects are static singletons shared by every mission instance: upload and
     * download fill their fields, call start, and then read the reply back from the same object
     * inside the callback.
     */
    static DataFlycUploadWayPointMsgByIndex uploadWayPointMsgByIndex = DataFlycUploadWayPointMsgByIndex.getInstance();
    static DataFlycUploadWayPointMissionMsg uploadWayPointMissionMsg = DataFlycUploadWayPointMissionMsg.getInstance();
    static DataFlycWayPointMissionSwitch missionSwitch = DataFlycWayPointMissionSwitch.getInstance();
    static DataFlycDownloadWayPointMissionMsg downloadWayPointMissionMsg = DataFlycDownloadWayPointMissionMsg.getInstance();
    static DataFlycDownloadWayPointMsgByIndex downloadWayPointMsgByIndex = DataFlycDownloadWayPointMsgByIndex.getInstance();
    /**
     * Cleared at the start of both uploadMission and startMissionExecution.
     */
    boolean mIsReachLastPoint = false;
    boolean mMissionPause = false;
    boolean mMissionResume = false;

    // ---------- Constants -----------
    
    public static final int DJI_WAYPOINT_MISSION_MAXIMUM_WAYPOINT_COUNT = 99;
    public static final int DJI_WAYPOINT_MISSION_MINIMUM_WAYPOINT_COUNT = 2;

    // ---------- Variables -----------
    
    /**
     * The heading mode to use for the mission.
     */
    public DJIWaypointMissionHeadingMode headingMode;
    
    /**
     * The action to perform when the mission finishes.
     */
    public DJIWaypointMissionFinishedAction finishedAction;

    /**
     * The flight path mode to use.
     */
    public DJIWaypointMissionFlightPathMode flightPathMode;
    
    /**
     * The process to fly to the first waypoint: safely or point-to-point.
     */
    public DJIWaypointMissionGotoWaypointMode goFirstWaypointMode;

    /**
     * The maximum flight speed.
     */
    public float maxFlightSpeed;

    /**
     * The automatic flight speed.
     */
    public float autoFlightSpeed;

    /**
     * Number of times the mission repeats; it is sent to the aircraft unchanged and read back on
     * download, and defaults to 1.
     */
    public int repeatNum;
    
    /**
     * When true, upload sends ACTION_ON_RC_LOST.EXIT_WP; when false, it sends CONTINUE_WP.
     */
    public boolean needExitMissionOnRCSignalLost;
    
    /**
     * Point of interest in degrees. Upload converts it to radians and sends it only when
     * DJIMissionManager.checkValidGPSCoordinate accepts the pair; download converts the stored
     * radians back to degrees.
     */
    public double pointOfInterestLatitude;
    public double pointOfInterestLongitude;

    /**
     * Sent as GIMBAL_PITCH_MODE.PITCH_SMOOTH when true and PITCH_FREE when false.
     */
    public boolean needRotateGimbalPitch;

    /**
     * The waypoints to be used for the mission. 
     * No more than 99 waypoints can be uploaded.
     */
    public List<DJIWaypoint> waypointsList;

    public DJIWaypointMission() {
        super(DJIMissionType.Waypoint);
        
        // NaN marks the point of interest as unset; upload sends no point of interest unless the
        // coordinate check accepts these values.
        pointOfInterestLongitude = Double.NaN;
        pointOfInterestLatitude = Double.NaN;
        
        needRotateGimbalPitch = false;

        needExitMissionOnRCSignalLost = false;
        
        headingMode = DJIWaypointMissionHeadingMode.Auto;
        
        goFirstWaypointMode = DJIWaypointMissionGotoWaypointMode.Safely;
        
        finishedAction = DJIWaypointMissionFinishedAction.NoAction;
        
        flightPathMode = DJIWaypointMissionFlightPathMode.Normal;

        maxFlightSpeed = 14.0f;

        autoFlightSpeed = 3.0f;

        repeatNum = 1;
        
        // The list starts empty, and uploadMission rejects an empty list with
        // MISSION_RESULT_FAILED until waypoints are added.
        waypointsList = new ArrayList<DJIWaypoint>();
    }
    
    /**
     * Sends a new idle speed directly to the flight controller through its own singleton message,
     * with no mission object involved, and does not change autoFlightSpeed on any instance.
     * Success posts a null error; failure posts the ErrorCode mapped by DJIError.getDJIError.
     */
    public static void setAutoFlightSpeed(float newSpeed, final DJICommonCallbacks.DJICompletionCallback callback)
    {
        DataFlycSetWayPointMissionIdleSpeed.getInstance().setIdleSpeed(newSpeed).start(new Callback2()
        {

          public void onFailure(ErrorCode paramAnonymousErrorCode)
          {
            CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(paramAnonymousErrorCode));
          }
          
          public void onSuccess(Object paramAnonymousObject){
            CallbackDispatcher.postCompletion(callback, null);
          }
        });
        
    }

    /**
     * Add a waypoint to the mission
     */
    public boolean addWaypoint(DJIWaypoint waypoint) {
        // Null input or a null list returns false and leaves the list unchanged.
        if ((waypoint == null) || (waypointsList == null))
        {
            return false;
        }

        // The bounds are inclusive: latitude 90.0 and longitude -180.0 are accepted, while
        // latitude 90.1 is rejected.
        if ((waypoint.latitude < -90.0D) || (waypoint.latitude > 90.0D) || (waypoint.longitude < -180.0D) || (waypoint.longitude > 180.0D)) {
            return false;
        }
        // Returns the result of List.add, which is true for the ArrayList that the constructor
        // creates.
        return waypointsList.add(waypoint);
    }

    /**
     * Adds an array of waypoints to the mission
     */
    public boolean addWaypoints(List<DJIWaypoint> waypoints)
    {
        // A null or empty argument counts as a failure rather than a no-op success.
        if ((waypoints == null) || (waypoints.size() <= 0)) {
            return false;
        }

        for (DJIWaypoint waypoint : waypoints) {
            // A rejected entry clears the whole list, including waypoints that were there before
            // this call, so a failed call leaves no waypoints instead of a partial set; for
            // example, adding [valid, valid, latitude 95] to an empty mission ends with zero
            // waypoints.
            if (!addWaypoint(waypoint))
            {
                removeAllWaypoints();
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the mission stored on the aircraft into a new DJIWaypointMission and posts it to the
     * callback; this instance's own fields are not touched. If DJIMissionManager.inProcess is
     * already set by another transfer, it fails immediately with
     * MISSION_RESULT_WAYPOINT_UPLOADING.
     */
    void downloadMission(DJIMissionProgressHandler progressHandler, final DJICommonCallbacks.DJICompletionCallbackWith<DJIMission> with) {
        if (!DJIMissionManager.inProcess) {
            DJIMissionManager.inProcess = true;

            // The aircraft is queried only when a result callback is supplied.
            if (with != null) {
                downloadWayPointMissionMsg.start(new Callback2() {
                    @Override
                    public void onSuccess(Object o) {
                        // Header fields are read only after isGetted confirms that the reply was
                        // filled in.
                        if (downloadWayPointMissionMsg.isGetted()) {
                            DJILog.d(TAG, "download wp mission msg getted");
                            final int counts = downloadWayPointMissionMsg.getWayPointCount();
                            final DJIWaypointMission mission = new DJIWaypointMission();
                            // Header values map back onto mission fields: command speed goes to
                            // maxFlightSpeed, idle speed to autoFlightSpeed, and each mode passes
                            // through its enum's find, which returns the first constant for an
                            // unknown value.
                            mission.maxFlightSpeed = downloadWayPointMissionMsg.getCmdSpeed();
                            mission.autoFlightSpeed = downloadWayPointMissionMsg.getIdleSpeed();
                            mission.finishedAction = DJIWaypointMissionFinishedAction.find(downloadWayPointMissionMsg.getFinishAction().value());
                            mission.repeatNum = downloadWayPointMissionMsg.getRepeatNum();
                            mission.headingMode = DJIWaypointMissionHeadingMode.find(downloadWayPointMissionMsg.getYawMode().value());
                            mission.flightPathMode = DJIWaypointMissionFlightPathMode.find(downloadWayPointMissionMsg.getTraceMode().value());
                            mission.goFirstWaypointMode = DJIWaypointMissionGotoWaypointMode.find(downloadWayPointMissionMsg.getGotoFirstFlag());
                            // Any RC-lost action other than EXIT_WP, and any gimbal mode other
                            // than PITCH_SMOOTH, reads back as false.
                            mission.needExitMissionOnRCSignalLost = downloadWayPointMissionMsg.getActionOnRCLost() == DataFlycUploadWayPointMissionMsg.ACTION_ON_RC_LOST.EXIT_WP;
                            mission.needRotateGimbalPitch = downloadWayPointMissionMsg.getGimbalPitchMode() == DataFlycUploadWayPointMissionMsg.GIMBAL_PITCH_MODE.PITCH_SMOOTH;
                            // Home-point latitude and longitude arrive in radians and are
                            // converted to degrees for the point of interest.
                            mission.pointOfInterestLatitude = DJIMissionManager.Degree(downloadWayPointMissionMsg.getHPLat());
                            mission.pointOfInterestLongitude = DJIMissionManager.Degree(downloadWayPointMissionMsg.getHPLng());
                            // Resets the shared handshake flags so the first loop pass finds
                            // uploadAck true, with no repeat or retry count left over from an
                            // earlier transfer.
                            DJIMissionManager.uploadAck = true;
                            DJIMissionManager.needRepeat = false;
                            DJIMissionManager.needReupload = false;
                            DJIMissionManager.reuploadCache = 0;
                            DJIMissionManager.reuploadMark = -1;
                            // A mission with no waypoints completes at once with only its header
                            // settings, and the lock is released before the success is posted.
                            if (counts == 0) {
                                DJIMissionManager.inProcess = false;
                                CallbackDispatcher.postWithSuccess(with, mission);
                                return;
                            }
                            // Sends the per-index requests. A request goes out only while
                            // uploadAck is true, and each successful reply sets it again, so
                            // requests are issued one at a time. The loop also stops as soon as
                            // inProcess is cleared, which any failed reply does.
                            for (int index = 0; index < counts && DJIMissionManager.inProcess; index++) {
                                if (DJIMissionManager.uploadAck) {
                                    DJIMissionManager.uploadAck = false;
                                    // A retry limit reached earlier ends the download without
                                    // posting again, because the failing reply has already posted
                                    // its error.
                                    if (DJIMissionManager.needReupload) {
                                        DJIMissionManager.inProcess = false;
                                        return;
                                    }
                                    // A pending repeat steps back one index so the previous index
                                    // is requested again.
                                    if (DJIMissionManager.needRepeat) {
                                        index--;
                                        DJIMissionManager.needRepeat = false;
                                    }
                                    // Final copies for the reply callback, which runs after the
                                    // loop variable has moved on.
                                    final int idx = index;
                                    final int fcounts = counts;
                                    downloadWayPointMsgByIndex.setIndex(index)
                                                              .start(new Callback2() {
                                                                  @Override
                                                                  public void onSuccess(Object o) {
                                                                      DJILog.d(TAG, "download wp by index success");
                                                                      // Result 0 means the waypoint data is valid; any
                                                                      // other value is an error code from the aircraft.
                                                                      if (downloadWayPointMsgByIndex.getResult() == 0) {
                                                                          double lat;
                                                                          double lon;
                                                                          int action_count;
                                                                          int action_repeat_times;
                                                                          // Coordinates arrive in radians and are converted to
                                                                          // degrees.
                                                                          lat = DJIMissionManager.Degree(downloadWayPointMsgByIndex.getLatitude());
                                                                          lon = DJIMissionManager.Degree(downloadWayPointMsgByIndex.getLongitude());
                                                                          action_count = downloadWayPointMsgByIndex.getActionNum();
                                                                          action_repeat_times = downloadWayPointMsgByIndex.getActionRepeat();
                                                                          DJIWaypoint waypoint = new DJIWaypoint(lat, lon, downloadWayPointMsgByIndex.getAltitude());
                                                                          waypoint.actionRepeatTimes = action_repeat_times;
                                                                          waypoint.heading = downloadWayPointMsgByIndex.getTgtYaw();
                                                                          waypoint.altitude = downloadWayPointMsgByIndex.getAltitude();
                                                                          waypoint.cornerRadiusInMeters = downloadWayPointMsgByIndex.getDampingDis();
                                                                          waypoint.actionTimeoutInSeconds = downloadWayPointMsgByIndex.getActionTimeLimit();
                                                                          waypoint.turnMode = DJIWaypoint.DJIWaypointTurnMode.find(downloadWayPointMsgByIndex.getTurnMode().value());
                                                                          waypoint.speed = downloadWayPointMsgByIndex.getWpSpeed();
                                                                          // Camera action type 2 carries a time interval and
                                                                          // type 1 a distance interval, and the other interval
                                                                          // is set to 0. Any other type leaves both intervals
                                                                          // at the DJIWaypoint defaults.
                                                                          if (downloadWayPointMsgByIndex.getCameraActionType() == 2) {
                                                                              waypoint.shootPhotoTimeInterval = downloadWayPointMsgByIndex.getCameraActionInterval();
                                                                              waypoint.shootPhotoDistanceInterval = 0.0F;
                                                                          } else if (downloadWayPointMsgByIndex.getCameraActionType() == 1) {
                                                                              waypoint.shootPhotoDistanceInterval = downloadWayPointMsgByIndex.getCameraActionInterval();
                                                                              waypoint.shootPhotoTimeInterval = 0.0F;
                                                                          }
                                                                          waypoint.hasAction = downloadWayPointMsgByIndex.hasAction();
                                                                          // Pitch arrives in tenths of a degree, so a stored
                                                                          // -455 becomes -45.5; upload multiplies by 10 to
                                                                          // reverse this.
                                                                          waypoint.gimbalPitch = (downloadWayPointMsgByIndex.getTgtPitch() / 10.0F);
                                                                          ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> actionList = downloadWayPointMsgByIndex.getActionList();
                                                                          ArrayList<Integer> paramsList = downloadWayPointMsgByIndex.getParamsList();
                                                                          // Action types and parameters are paired by
                                                                          // position, using the first getActionNum entries of
                                                                          // each list.
                                                                          for (int j = 0; j < action_count; j++) {
                                                                              DataFlycUploadWayPointMsgByIndex.ACTION action = actionList.get(j);
                                                                              int param = paramsList.get(j);
                                                                              DJIWaypoint.DJIWaypointActionType actionType = DJIWaypoint.DJIWaypointActionType.find(action.value());
                                                                              DJIWaypoint.DJIWaypointAction waypointAction = new DJIWaypoint.DJIWaypointAction(actionType, param);
                                                                              waypoint.addAction(waypointAction);
                                                                          }
                                                                          // The waypoint is appended to the new mission in the
                                                                          // order its reply arrives.
                                                                          mission.waypointsList.add(waypoint);
                                                                          // Progress is the fraction of waypoints received so
                                                                          // far: index 4 of 10 reports (4 + 1) / 10 = 0.5.
                                                                          if (progressHandler != null) {
                                                                              CallbackDispatcher.post(
                                                                                      new Runnable() {
                                                                                          @Override
                                                                                          public void run() {
                                                                                              progressHandler.onProgress(DJIProgressType.Download,
                                                                                                                         (float) (idx + 1) / fcounts);
                                                                                          }
                                                                                      }
                                                                              );
                                                                          }
                                                                          // Releases the loop so it can send the next request.
                                                                          DJIMissionManager.uploadAck = true;
                                                                          // Only the reply for the last index releases the
                                                                          // lock and posts the finished mission.
                                                                          if (idx == fcounts - 1) {
                                                                              DJIMissionManager.inProcess = false;
                                                                              CallbackDispatcher.postWithSuccess(with, mission);
                                                                          }
                                                                      } else {
                                                                          // Any error code ends the download: inProcess is
                                                                          // cleared, which stops the request loop, and the
                                                                          // mapped error is posted.
                                                                          int code = downloadWayPointMsgByIndex.getResult();
                                                                          DJIMissionManager.inProcess = false;
                                                                          CallbackDispatcher.postWithFailure(with, DJIMissionManager.getDJIErrorByCode(code));
                                                                          // Result 211 marks the index to be requested again.
                                                                          if (downloadWayPointMsgByIndex.getResult() == 211) {
                                                                              DJIMissionManager.needRepeat = true;
                                                                          }
                                                                          // Counts repeated failures at one index. The first
                                                                          // failure records the index and raises the count
                                                                          // from 0 to 1; each later failure at the same index
                                                                          // adds one, so the fourth sets needReupload. A
                                                                          // failure at a different index resets the count to 1
                                                                          // and clears the mark.
                                                                          if (DJIMissionManager.reuploadMark == -1) {
                                                                              DJIMissionManager.reuploadCache++;
                                                                              DJIMissionManager.reuploadMark = idx;
                                                                          } else if (DJIMissionManager.reuploadMark == idx) {
                                                                              DJIMissionManager.reuploadCache++;
                                                                              if (DJIMissionManager.reuploadCache > 3) {
                                                                                  DJIMissionManager.needReupload = true;
                                                                              }
                                                                          } else {
                                                                              DJIMissionManager.reuploadCache = 1;
                                                                              DJIMissionManager.reuploadMark = -1;
                                                                          }
                                                                      }
                                                                  }

                                                                  @Override
                                                                  public void onFailure(ErrorCode errorCode) {
                                                                      // A transport failure also ends the download and
                                                                      // posts the mapped ErrorCode.
                                                                      DJIMissionManager.inProcess = false;
                                                                      CallbackDispatcher.postWithFailure(with, DJIError.getDJIError(errorCode));
                                                                  }
                                                              }
                                                                             );
                                } else {
                                    // No reply yet, so stepping back keeps the same index for the
                                    // next pass and the loop polls until uploadAck is set.
                                    index--;
                                }
                            }

                            // Reached once the loop has issued its last request or been stopped by
                            // a cleared lock.
                            DJIMissionManager.inProcess = false;
                        }
                    }

                    @Override
                    public void onFailure(ErrorCode errorCode) {
                        // The header request failed, so the lock is released and the mapped error
                        // is posted.
                        DJIMissionManager.inProcess = false;
                        CallbackDispatcher.postWithFailure(with, DJIError.getDJIError(errorCode));
                    }
                });


            }
        } else {
            // Another transfer holds the lock, so nothing is sent to the aircraft.
            CallbackDispatcher.postWithFailure(with, DJIMissionManagerError.MISSION_RESULT_WAYPOINT_UPLOADING);
        }
    }

    /**
     * Get the waypoint at the specified index location
     */
    public DJIWaypoint getWaypointAtIndex(int index) {
        // Returns null for a negative index, an index past the end, or a null list, instead of
        // throwing.
        if ((waypointsList != null) && (index < waypointsList.size()) && (index >= 0)) {
            return waypointsList.get(index);
        }
        return null;
    }

    
    /**
     * Get the number of waypoints in the mission
     */
    public int getWaypointCount() {
        return waypointsList.size();
    }

    /**
     * Waypoint missions always report that they support pause and resume.
     */
    public boolean isPausable() {
        return true;
    }

    /**
     * Pausing requires the manager's mMissionRunning flag, which a successful
     * startMissionExecution sets; otherwise MISSION_NOT_EXISTED is posted and no command is sent.
     */
    void pauseMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        DJILog.d(TAG, "mMissionRunning: " + DJIMissionManager.mMissionRunning);

        if (!DJIMissionManager.mMissionRunning) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
            return;
        }

        // The command has to be written before start because pause and resume use the same message
        // object.
        missionPauseOrResume.setCMD(DataFlycWayPointMissionPauseOrResume.CMD.PAUSE);
        missionPauseOrResume.start(new Callback2() {
            public void onFailure(ErrorCode errorCode) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                }
            }

            public void onSuccess(Object object) {
                // The reply's result code decides the outcome: 0 posts a null error, and any other
                // value is mapped through getDJIErrorByCode.
                int result = missionPauseOrResume.getResult();
                DJILog.d("Robin", "Comes into the pause onSuccess, Result: " + result);
                if (result == 0) {
                    if (callback != null) {
                        CallbackDispatcher.postCompletion(callback, null);
                    }
                }
                else if (callback != null){
                    CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                }
            }
        });
    }

    /**
     * Remove all waypoints from the mission
     */
    public void removeAllWaypoints() {
        // A null list is ignored.
        if (waypointsList != null) {
            waypointsList.clear();
        }
    }

    /**
     * Remove a specific waypoint from the mission
     */
    public void removeWaypoint(DJIWaypoint waypoint) {
        // List.remove(Object) removes only the first element equal to the argument; if nothing
        // matches, the list is unchanged.
        if ((waypointsList != null)) {
            waypointsList.remove(waypoint);
        }
    }

    /**
     * Remove the waypoint at a specific index from the mission
     */
    public void removeWaypointAtIndex(int index) {
        // Out-of-range indexes are ignored; the int argument selects List.remove(int), which
        // removes by position rather than by value.
        if ((waypointsList != null) && (index < waypointsList.size()) && (index >= 0)) {
            waypointsList.remove(index);
        }
    }

    /**
     * Works like pause but sends RESUME, with the same running check and the same result handling.
     */
    void resumeMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        DJILog.d(TAG, "mMissionRunning: " + DJIMissionManager.mMissionRunning);
        
        if (!DJIMissionManager.mMissionRunning) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
            return;
        } 
        
        missionPauseOrResume.setCMD(DataFlycWayPointMissionPauseOrResume.CMD.RESUME);
        missionPauseOrResume.start(new Callback2() {

            public void onFailure(ErrorCode errorCode) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                }
            }

            public void onSuccess(Object object) {
                int result = missionPauseOrResume.getResult();
                DJILog.d(TAG, "Comes into the Resume onSuccess, Result: " + result);
                if (result == 0) {
                    if (callback != null) {
                        CallbackDispatcher.postCompletion(callback, null);
                    }
                }
                else
                    if (callback != null){
                        CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                    }
            }
        });
    }

    /**
     * Unlike stop, pause and resume, starting has no running precondition. A result of 0 sets
     * mMissionRunning, which those three methods then require; a non-zero result is mapped through
     * getDJIErrorByCode.
     */
    void startMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        // Resets the last-point flag for the new run.
        mIsReachLastPoint = false;
        missionSwitch.setCMD(DataFlycWayPointMissionSwitch.CMD.START);
        missionSwitch.start(new Callback2() {
            @Override
            public void onSuccess(Object o) {
                int result = missionSwitch.getResult();
                if ( result == 0) {
                    DJIMissionManager.mMissionRunning = true;
                    CallbackDispatcher.postCompletion(callback, null);
                } else {
                    CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                }
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
                 // Transport failures are mapped through DJIMissionManagerError.getDJIError.
                 CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.getDJIError(errorCode));
            }

        });
    }

    /**
     * Cancels a running mission and, like pause and resume, first requires mMissionRunning.
     */
    void stopMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {

        DJILog.d(TAG, "mMissionRunning: " + DJIMissionManager.mMissionRunning);
        
        if (!DJIMissionManager.mMissionRunning) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
            return;
        } 
        
        missionSwitch.setCMD(DataFlycWayPointMissionSwitch.CMD.CANCEL);
        missionSwitch.start(new Callback2() {

            public void onFailure(ErrorCode errorCode) {
                if (callback != null)
                    CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
            }

            public void onSuccess(Object object) {
                int result = missionSwitch.getResult();
                DJILog.d(TAG, "Comes into the Stop onSuccess, Result: " + result + " mMissionRunning is : "
                      + DJIMissionManager.mMissionRunning);
                // After a successful cancel, mission execution is disabled through the manager.
                // The caller's callback is then posted with a null error, whatever error that
                // disabling call reports.
                if (result == 0) {
                    DJIMissionManager.setMissionExecutionEnable(false, new DJICommonCallbacks.DJICompletionCallback() {
                        public void onResult(DJIError error) {
                            if (callback != null) {
                                CallbackDispatcher.postCompletion(callback, null);
                            }
                        }
                    });
                } else {
                    CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                }
            }
        });
    }
    

    /**
     * Enables mission execution, validates the list, sends the header, and then sends the
     * waypoints one index at a time. The callback receives null after the last waypoint is
     * accepted, and isMissionReadyToExecute is set true at that point; otherwise it receives the
     * error that stopped the upload.
     */
    void uploadMission(final DJIMissionProgressHandler handler, final DJICommonCallbacks.DJICompletionCallback callback) {
        mIsReachLastPoint = false;
        DJIMissionManager.setMissionExecutionEnable(true, new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                                  
                // An error from enabling execution is passed on unchanged, and nothing is
                // uploaded.
                if (error != null) { 
                    if (callback != null) {
                        CallbackDispatcher.postCompletion(callback, error);
                    }
                    return;
                }
                
                // More than 99 waypoints is rejected and marks the manager as not ready to
                // execute.
                if (waypointsList.size() != 0 && waypointsList.size() > DJI_WAYPOINT_MISSION_MAXIMUM_WAYPOINT_COUNT) {
                    DJIMissionManager.getInstance().isMissionReadyToExecute = false;                    
                    CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_UPLOAD_WAYPOINT_NUM_MAX_LIMIT);
                    return;
                }

                // A transfer already in progress fails with MISSION_RESULT_WAYPOINT_UPLOADING, and
                // an empty list fails with MISSION_RESULT_FAILED.
                if ((DJIMissionManager.inProcess) || (waypointsList.size() == 0)) {
                    if (DJIMissionManager.inProcess) {
                        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_WAYPOINT_UPLOADING);
                    } else {
                        DJIMissionManager.inProcess = false;
                        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
                    }
                    return;
                }

                // Takes the shared transfer lock that download and any later upload both check.
                DJIMissionManager.inProcess = true;
                // The count is captured once. The header announces it to the aircraft, and the
                // loop and the last-index test both use it.
                final int counts = waypointsList.size();
                uploadWayPointMissionMsg.setWayPointCount(counts);
                uploadWayPointMissionMsg.setCmdSpeed(maxFlightSpeed);
                uploadWayPointMissionMsg.setIdleSpeed(autoFlightSpeed);
                // Each mission enum is converted through its int value by the matching message
                // enum's find.
                uploadWayPointMissionMsg.setFinishAction(DataFlycUploadWayPointMissionMsg.FINISH_ACTION.find(finishedAction.value()));
                uploadWayPointMissionMsg.setYawMode(DataFlycUploadWayPointMissionMsg.YAW_MODE.find(headingMode.value()));
                uploadWayPointMissionMsg.setTraceMOde(DataFlycUploadWayPointMissionMsg.TRACE_MODE.find(flightPathMode.value()));
                uploadWayPointMissionMsg.setRepeatNum(repeatNum);
                uploadWayPointMissionMsg.seGotoFirstFlag(DataFlycUploadWayPointMissionMsg.GOTO_FIRST_POINT_ACTION.find(goFirstWaypointMode.value()));
                uploadWayPointMissionMsg.setActionOnRCLost((needExitMissionOnRCSignalLost)? DataFlycUploadWayPointMissionMsg.ACTION_ON_RC_LOST.EXIT_WP : DataFlycUploadWayPointMissionMsg.ACTION_ON_RC_LOST.CONTINUE_WP);
                uploadWayPointMissionMsg.seGimbalPitchMode((needRotateGimbalPitch)? DataFlycUploadWayPointMissionMsg.GIMBAL_PITCH_MODE.PITCH_SMOOTH : DataFlycUploadWayPointMissionMsg.GIMBAL_PITCH_MODE.PITCH_FREE);     
                
                // The point of interest is sent in radians, and only when the coordinate check
                // passes; otherwise neither point-of-interest setter is called.
                if (DJIMissionManager.checkValidGPSCoordinate(pointOfInterestLatitude, pointOfInterestLongitude)) {
                    uploadWayPointMissionMsg.seHPLat(DJIMissionManager.Radian(pointOfInterestLatitude));
                    uploadWayPointMissionMsg.seHPLng(DJIMissionManager.Radian(pointOfInterestLongitude));
                }
                
                uploadWayPointMissionMsg.start(new Callback2() {
                    @Override
                    public void onSuccess(Object o) {
                        // Resets the handshake flags so the first pass sends index 0.
                        DJIMissionManager.uploadAck = true;
                        DJIMissionManager.needRepeat = false;
                        DJIMissionManager.needReupload = false;
                        DJIMissionManager.reuploadCache = 0;
                        DJIMissionManager.reuploadMark = -1;
                        // The loop keeps running past the last index while an acknowledgement is
                        // outstanding or a repeat is pending, so the final waypoint can still be
                        // resent after a 219 reply. A cleared inProcess stops it at any point.
                        for (int index = 0; (index < counts || !DJIMissionManager.uploadAck || DJIMissionManager.needRepeat) && DJIMissionManager.inProcess; index++) {
                            if (DJIMissionManager.uploadAck) {
                                DJIMissionManager.uploadAck = false;

                                // A retry limit or fatal code recorded by an earlier reply stops
                                // the upload; that reply has already posted the error.
                                if (DJIMissionManager.needReupload) {
                                    DJIMissionManager.inProcess = false;
                                    break;
                                }
                                // A 219 reply steps the index back so the same waypoint is sent
                                // again; for example, a 219 for index 3 makes this pass send 3
                                // instead of 4.
                                if (DJIMissionManager.needRepeat) {
                                    index--;
                                    DJIMissionManager.needRepeat = false;
                                }

                                // Reached only when the final acknowledgement came back with no
                                // repeat pending, meaning every waypoint has been accepted.
                                if (index >= counts) {
                                    break;
                                }
                                DJIWaypoint wayPoint = waypointsList.get(index);
                                uploadWayPointMsgByIndex.setAltitude(wayPoint.altitude);
                                uploadWayPointMsgByIndex.setIndex(index);
                                // Latitude and longitude are sent in radians.
                                uploadWayPointMsgByIndex.setLatitude(DJIMissionManager.Radian(wayPoint.latitude));
                                uploadWayPointMsgByIndex.setLongtitude(DJIMissionManager.Radian(wayPoint.longitude));
                                uploadWayPointMsgByIndex.setDampingDis(wayPoint.cornerRadiusInMeters);                          
                                // Any turn mode other than Clockwise is sent as anticlockwise.
                                uploadWayPointMsgByIndex.setTurnMode((wayPoint.turnMode == DJIWaypoint.DJIWaypointTurnMode.Clockwise) ? 
                                                                            DataFlycUploadWayPointMsgByIndex.TURNMODE.CLOCKWISE : DataFlycUploadWayPointMsgByIndex.TURNMODE.ANTI_CLOSEWISE); 
                                uploadWayPointMsgByIndex.setHasAction(wayPoint.hasAction);
                                uploadWayPointMsgByIndex.setActionTimeTimit(wayPoint.actionTimeoutInSeconds);
                                // Gimbal pitch is sent in tenths of a degree and truncated to a
                                // short, so -45.57 becomes -455.
                                uploadWayPointMsgByIndex.setTgtPitch((short)(wayPoint.gimbalPitch * 10));
                                
                                // A positive speed is sent in hundredths with the has-speed flag
                                // set, so 3.5 becomes 350; zero or a negative speed sends 0 with
                                // the flag cleared.
                                if ((wayPoint.speed > 0.0f)) {
                                    uploadWayPointMsgByIndex.isHasSpeed(true);
                                    uploadWayPointMsgByIndex.setWpSpeed((int)(wayPoint.speed * 100));
                                } else {
                                    uploadWayPointMsgByIndex.isHasSpeed(false);
                                    uploadWayPointMsgByIndex.setWpSpeed(0);
                                }

                                // The camera action starts as type 0 with no interval and is
                                // overwritten below. Intervals are scaled by 10 and truncated, so
                                // 2.5 becomes 25.
                                uploadWayPointMsgByIndex.setCameraActionType(0);
                                uploadWayPointMsgByIndex.setCameraActionInterval(0);

                                // camera action type 2: shoot by time interval
                                if (wayPoint.shootPhotoTimeInterval > 0) {
                                    uploadWayPointMsgByIndex.setCameraActionType(2);
                                    uploadWayPointMsgByIndex.setCameraActionInterval((int) (wayPoint.shootPhotoTimeInterval * 10));
                                }

                                // camera action type 1: shoot by distance interval
                                if (wayPoint.shootPhotoDistanceInterval > 0) {
                                    // This check runs after the time-interval check, so when both
                                    // intervals are positive the distance setting wins.
                                    uploadWayPointMsgByIndex.setCameraActionType(1);
                                    uploadWayPointMsgByIndex.setCameraActionInterval((int) (wayPoint.shootPhotoDistanceInterval * 10));
                                }
                                
                                // The action count, repeat count and paired action and parameter
                                // lists are set only for waypoints whose hasAction is true.
                                if (wayPoint.hasAction) {
                                    uploadWayPointMsgByIndex.setActionNum(wayPoint.waypointActions.size());
                                    uploadWayPointMsgByIndex.setActionRepeat(wayPoint.actionRepeatTimes);
                                    ArrayList<Integer> paramsList = new ArrayList<Integer>();
                                    ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> actionList = new ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION>();
                                    for (int i = 0; i < wayPoint.waypointActions.size(); i++)
                                    {
                                        DataFlycUploadWayPointMsgByIndex.ACTION currentAction = DataFlycUploadWayPointMsgByIndex.ACTION.find(((DJIWaypoint.DJIWaypointAction)wayPoint.waypointActions.get(i)).mActionType.value());
                                        actionList.add(currentAction);                                        
                                        int param = ((DJIWaypoint.DJIWaypointAction)wayPoint.waypointActions.get(i)).mActionParam;
                                        
                                        // Gimbal yaw parameters are clamped to the range -90 to
                                        // 30.
                                        if (currentAction.value() == DataFlycUploadWayPointMsgByIndex.ACTION.WP_ACTION_GIMBAL_YAW.value()){
                                            if (param < -90)
                                                param = -90;
                                            if (param > 30)
                                                param = 30;
                                        }
                                        
                                        // Aircraft yaw is folded toward -180 to 180: 270 becomes
                                        // -90 and 450 becomes 90. Java's remainder keeps the sign
                                        // of its input, so -270 stays -270.
                                        if (currentAction.value() == DataFlycUploadWayPointMsgByIndex.ACTION.WP_ACTION_CRAFT_YAW.value()) {
                                            param = param % 360;
                                            if (param > 180)
                                                param = param - 360;
                                        }
                                        
                                        // Stay parameters are clamped to 0 through 32767 (0x7fff);
                                        // both nested branches belong to this check.
                                        if (currentAction.value() == DataFlycUploadWayPointMsgByIndex.ACTION.WP_ACTION_STAY.value())
                                            if (param < 0)
                                                param = 0;
                                            else if ( param > 0x7fff)
                                                param = 0x7fff;
                                        
                                        paramsList.add(param);
                                    }
                                    
                                    uploadWayPointMsgByIndex.setActionList(actionList);
                                    uploadWayPointMsgByIndex.setParamsList(paramsList);
                                    
                                }                                
                                uploadWayPointMsgByIndex.setTgtYaw(wayPoint.heading);
                                // Final copy of the index for the reply callback.
                                final int idx = index;
                                uploadWayPointMsgByIndex.start(new Callback2() {
                                    public void onSuccess(Object o) {
                                        // Result 0 accepts the waypoint, 219 asks for the same
                                        // waypoint again, and any other code aborts the upload.
                                        int result = uploadWayPointMsgByIndex.getResult();
                                        if (result == 0) {                                       
                                            if (handler != null) {
                                                CallbackDispatcher.post(
                                                        new Runnable() { //update progress
                                                            @Override
                                                            public void run() {
                                                                // Progress divides by the list's size when the reply
                                                                // arrives: index 4 of 10 reports 0.5.
                                                                handler.onProgress(DJIProgressType.Upload,
                                                                        (float) (idx+1) / waypointsList.size());
                                                            }
                                                        }
                                                );
                                            }
                                            
                                            // Acceptance of the last index completes the upload,
                                            // releases the lock and marks the mission ready to
                                            // execute.
                                            if (idx == counts-1) { //finish
                                                DJIMissionManager.inProcess = false;   
                                                DJIMissionManager.getInstance().isMissionReadyToExecute = true;
                                                CallbackDispatcher.postCompletion(callback, null);
                                            }
                                            
                                            // Releases the loop for the next send and clears the
                                            // retry tracking, so a later 219 starts a new count.
                                            DJIMissionManager.uploadAck = true;
                                            DJIMissionManager.reuploadMark = -1;
                                            DJIMissionManager.reuploadCache = 0;
                                        } 
                                        if (result != 0) {
                                            DJIMissionManager.uploadAck = true;

                                            // The first 219 only records the index, and each
                                            // further 219 at that index raises the count. When the
                                            // count reaches 3, meaning the fourth 219 in a row at
                                            // one index, needReupload is set, the lock is cleared
                                            // and the error is posted.
                                            if (result == 219) {
                                                DJIMissionManager.needRepeat = true;
                                                if (DJIMissionManager.reuploadMark == -1) {
                                                    DJIMissionManager.reuploadMark = idx;
                                                } else if (DJIMissionManager.reuploadMark == idx) {
                                                    DJIMissionManager.reuploadCache++;
                                                    if (DJIMissionManager.reuploadCache == 3) {
                                                        DJIMissionManager.needReupload = true;
                                                        DJIMissionManager.inProcess = false;
                                                        DJIMissionManager.getInstance().isMissionReadyToExecute = (result == 0) ? true : false;
                                                        CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                                                    }
                                                }

                                            } else {
                                                // Any other non-zero code ends the upload at once:
                                                // the loop stops on the cleared lock or on
                                                // needReupload, and because result is non-zero the
                                                // mission is marked not ready.
                                                DJIMissionManager.needReupload = true;
                                                DJIMissionManager.inProcess = false;
                                                DJIMissionManager.getInstance().isMissionReadyToExecute = (result == 0) ? true : false;
                                                CallbackDispatcher.postCompletion(callback, DJIMissionManager.getDJIErrorByCode(result));
                                            }
                                        }                                        
                                    }

                                    public void onFailure(ErrorCode errorCode) {
                                        // A transport failure stops the loop through the cleared
                                        // lock and posts the mapped error.
                                        DJIMissionManager.needReupload = true;
                                        DJIMissionManager.inProcess = false;
                                        CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));                            
                                    }
                                });
                            } else {
                                // No acknowledgement yet, so the index stays the same and the loop
                                // polls again.
                                index--;
                            }
                        }
                        // Reached when the loop ends, whether by completion, abort or break.
                        DJIMissionManager.inProcess = false;
                    }

                    @Override
                    public void onFailure(ErrorCode errorCode) {
                        // The header was rejected, so the lock is released, the mission is marked
                        // not ready and the mapped error is posted.
                        DJIMissionManager.inProcess = false;
                        DJIMissionManager.getInstance().isMissionReadyToExecute = false;
                        CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(errorCode));
                    }
                });
            }            
                            
        });
    }

    /**
     * find scans the constants for a matching value and returns Initializing when nothing matches;
     * for example, 7 gives Initializing because no constant uses it.
     */
    public enum DJIWaypointMissionExecutionState {
        Initializing(0),
        Moving(1),
        CurveModeMoving(2),
        CurveModeTurning(3),
        BeginAction(4),
        DoingAction(5),
        FinishedAction(6),
        ReturnToFirstWaypoint(8),
        Paused(9);

        private int value;

        DJIWaypointMissionExecutionState(int value) {
            this.value = value;
        }

        public static DJIWaypointMissionExecutionState find(int value) {
            DJIWaypointMissionExecutionState action = Initializing;
            for (int i = 0; i < values().length; ++i) {
                if (values()[i]._equals(value)) {
                    action = values()[i];
                    break;
                }
            }
            return action;
        }

        public boolean _equals(int value) {
            return this.value == value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * On upload its int value is converted by the message's YAW_MODE.find, and on download find
     * converts back; an unknown value becomes Auto.
     */
    public enum DJIWaypointMissionHeadingMode {
        Auto(0),
        UsingInitialDirection(1),
        ControlByRemoteController(2),
        UsingWaypointHeading(3),
        TowardPointOfInterest(4);

        private int value;

        DJIWaypointMissionHeadingMode(int value) {
            this.value = value;
        }

        public static DJIWaypointMissionHeadingMode find(int value) {
            DJIWaypointMissionHeadingMode action = Auto;
            for (int i = 0; i < values().length; ++i) {
                if (values()[i]._equals(value)) {
                    action = values()[i];
                    break;
                }
            }
            return action;
        }

        public boolean _equals(int value) {
            return this.value == value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * On upload its int value goes through FINISH_ACTION.find, and on download it comes back
     * through find, where an unknown value becomes NoAction.
     */
    public enum DJIWaypointMissionFinishedAction {
        NoAction(0),
        GoHome(1),
        AutoLand(2),
        GoFirstWaypoint(3),
        ContinueUntilEnd(4);

        private int value;

        DJIWaypointMissionFinishedAction(int value) {
            this.value = value;
        }

        public static DJIWaypointMissionFinishedAction find(int value) {
            DJIWaypointMissionFinishedAction action = NoAction;
            for (int i = 0; i < values().length; ++i) {
                if (values()[i]._equals(value)) {
                    action = values()[i];
                    break;
                }
            }
            return action;
        }

        public boolean _equals(int value) {
            return this.value == value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Download passes the raw go-to-first flag straight into find, which returns Safely for any
     * value other than 0 or 1.
     */
    public enum DJIWaypointMissionGotoWaypointMode {
        Safely(0),
        PointToPoint(1);

        private int value;

        DJIWaypointMissionGotoWaypointMode(int value) {
            this.value = value;
        }

        public static DJIWaypointMissionGotoWaypointMode find(int value) {
            DJIWaypointMissionGotoWaypointMode action = Safely;
            for (int i = 0; i < values().length; ++i) {
                if (values()[i]._equals(value)) {
                    action = values()[i];
                    break;
                }
            }
            return action;
        }

        public boolean _equals(int value) {
            return this.value == value;
        }

        public int value() {
            return value;
        }
    }
    
    /**
     * Exchanged with the message's TRACE_MODE by int value; find returns Normal for any value
     * other than 0 or 1.
     */
    public enum DJIWaypointMissionFlightPathMode {
      Normal(0),
      Curved(1);

    private int value;

    DJIWaypointMissionFlightPathMode(int value) {
        this.value = value;
    }

    public static DJIWaypointMissionFlightPathMode find(int value) {
        DJIWaypointMissionFlightPathMode action = Normal;
        for (int i = 0; i < values().length; ++i) {
            if (values()[i]._equals(value)) {
                action = values()[i];
                break;
            }
        }
        return action;
    }

    public boolean _equals(int value) {
        return this.value == value;
    }

    public int value() {
        return value;
    }
}
}

/*
 * Deferred mission download that picks its source by priority. An executing custom mission is
 * returned at once, with download progress forced to 1.0. A flight mode of GPSWaypoint or
 * GPSHotPoint triggers a real download into a mission of the matching class. A reported mission
 * type of 3 returns the current follow-me mission the same immediate way, and anything else fails
 * with MISSION_RESULT_FAILED. Each path notifies the event collector, passing null when no mission
 * is available.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;

class DJIMissionManager$6
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJIMission.DJIMissionProgressHandler downloadProgress;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;

  DJIMissionManager$6(DJIMissionManager missionManager, DJIMission.DJIMissionProgressHandler downloadProgress, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.missionManager = missionManager;
    this.downloadProgress = downloadProgress;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    DJIMission mission = null;
    if ((this.missionManager.mIsCustomMissionExecuting) && (this.missionManager.mCustomMission != null))
    {
      // Progress is posted as complete because on this path the custom mission is already held and
      // nothing is fetched.
      CallbackDispatcher.post(new Runnable()
      {
        @Override
        public void run()
        {
          DJIMissionManager$6.this.downloadProgress.onProgress(DJIMission.DJIProgressType.Download, 1.0F);
        }
      });
      CallbackDispatcher.postWithSuccess(this.callback, this.missionManager.mCustomMission);
      if (DJIMissionManager.eventCollector != null) {
        DJIMissionManager.eventCollector.missionManagerDidBeginDownloadingMission(this.missionManager.mCustomMission);
      }
    }
    else if ((this.missionManager.mFlightState != null) && ((this.missionManager.mFlightState == DJIFlightControllerFlightMode.GPSWaypoint) || (this.missionManager.mFlightState == DJIFlightControllerFlightMode.GPSHotPoint)))
    {
      // The null check on mFlightState above matters because switching on a null enum throws a
      // NullPointerException.
      switch (this.missionManager.mFlightState)
      {
      case GPSWaypoint: 
        // The current mission is reused only when its class matches the flight mode, so a hotpoint
        // mission held during GPSWaypoint is replaced by a new DJIWaypointMission.
        if ((this.missionManager.mCurrentExecutingMission != null) && ((this.missionManager.mCurrentExecutingMission instanceof DJIWaypointMission))) {
          mission = this.missionManager.mCurrentExecutingMission;
        } else {
          mission = new DJIWaypointMission();
        }
        break;
      case GPSHotPoint: 
        if ((this.missionManager.mCurrentExecutingMission != null) && ((this.missionManager.mCurrentExecutingMission instanceof DJIHotPointMission))) {
          mission = this.missionManager.mCurrentExecutingMission;
        } else {
          mission = new DJIHotPointMission();
        }
        break;
      default: 
        break;
      }
      if (mission != null) {
        mission.downloadMission(this.downloadProgress, this.callback);
      }
      // The collector is notified right after downloadMission is called, independent of the
      // download's outcome.
      if (DJIMissionManager.eventCollector != null) {
        DJIMissionManager.eventCollector.missionManagerDidBeginDownloadingMission(mission);
      }
    }
    else if (DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType() == 3)
    {
      // Type 3 alone is not enough: the follow-me object must already be the current executing
      // mission, otherwise the request fails.
      if ((this.missionManager.getCurrentExecutingMission() instanceof DJIFollowMeMission))
      {
        CallbackDispatcher.post(new Runnable()
        {
          @Override
          public void run()
          {
            DJIMissionManager$6.this.downloadProgress.onProgress(DJIMission.DJIProgressType.Download, 1.0F);
          }
        });
        CallbackDispatcher.postWithSuccess(this.callback, this.missionManager.getCurrentExecutingMission());
        if (DJIMissionManager.eventCollector != null) {
          DJIMissionManager.eventCollector.missionManagerDidBeginDownloadingMission(this.missionManager.getCurrentExecutingMission());
        }
      }
      else
      {
        CallbackDispatcher.postWithFailure(this.callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
        if (DJIMissionManager.eventCollector != null) {
          DJIMissionManager.eventCollector.missionManagerDidBeginDownloadingMission(null);
        }
      }
    }
    else
    {
      // Reached when no custom mission runs, the flight mode is neither waypoint nor hotpoint, and
      // the reported type is not 3.
      CallbackDispatcher.postWithFailure(this.callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
      if (DJIMissionManager.eventCollector != null) {
        DJIMissionManager.eventCollector.missionManagerDidBeginDownloadingMission(null);
      }
    }
  }
}

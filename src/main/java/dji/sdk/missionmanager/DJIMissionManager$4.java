/*
 * Deferred pause request. A running custom mission takes priority and is paused directly.
 * Otherwise the manager's current executing mission is paused, or, when there is none, a fresh
 * mission object of the type reported by DataFlycGetPushWayPointMissionInfo. The event collector
 * is told of the pause attempt on every path except the custom-mission one.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;

class DJIMissionManager$4
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$4(DJIMissionManager missionManager, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.missionManager = missionManager;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    if ((this.missionManager.mIsCustomMissionExecuting) && (this.missionManager.mCustomMission != null))
    {
      this.missionManager.mCustomMission.pauseMissionExecution(this.callback);
      return;
    }
    DJIMission mission = null;
    if (this.missionManager.mCurrentExecutingMission != null) {
      mission = this.missionManager.mCurrentExecutingMission;
    }
    // No known mission: rebuild one from the mission type the aircraft reports
    if (mission == null) {
      switch (DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType())
      {
      // Type 1 builds a waypoint mission, 2 a hotpoint mission and 3 a follow-me mission; any
      // other type leaves mission null.
      case 1: 
        DJILog.d("DJIMissionManager", "Current Mission is WaypointMission");
        mission = new DJIWaypointMission();
        break;
      case 2: 
        DJILog.d("DJIMissionManager", "Current Mission is hotpointMission");
        mission = new DJIHotPointMission();
        break;
      case 3: 
        mission = new DJIFollowMeMission();
        break;
      default: 
        break;
      }
    }
    if (mission != null)
    {
      DJILog.d("Robin", "comes into the unnull of the missionToPause");
      mission.pauseMissionExecution(this.callback);
    }
    else
    {
      // With no mission to pause, the callback receives MISSION_NOT_EXISTED, yet the collector
      // below is still notified, with null.
      CallbackDispatcher.postCompletion(this.callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
    }
    if (DJIMissionManager.eventCollector != null) {
      DJIMissionManager.eventCollector.missionManagerDidPauseMission(mission);
    }
  }
}

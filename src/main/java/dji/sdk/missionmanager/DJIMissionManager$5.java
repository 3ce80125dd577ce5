/*
 * Deferred resume request that mirrors the pause task. A running custom mission is resumed
 * directly and nothing else happens. Otherwise the current executing mission is resumed, falling
 * back to a new mission object built from the type reported by DataFlycGetPushWayPointMissionInfo.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;

class DJIMissionManager$5
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$5(DJIMissionManager missionManager, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.missionManager = missionManager;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    // Both the flag and a non-null custom mission are required; if the flag is set but
    // mCustomMission is null, the standard mission path is used instead.
    if ((this.missionManager.mIsCustomMissionExecuting) && (this.missionManager.mCustomMission != null))
    {
      this.missionManager.mCustomMission.resumeMissionExecution(this.callback);
      return;
    }
    DJIMission mission = null;
    if (this.missionManager.mCurrentExecutingMission != null) {
      mission = this.missionManager.mCurrentExecutingMission;
    }
    // No known mission: rebuild one from the mission type the aircraft reports
    if (mission == null) {
      // For example, type 2 yields a new DJIHotPointMission to resume, while a type outside 1 to 3
      // is only logged.
      switch (DataFlycGetPushWayPointMissionInfo.getInstance().getMissionType())
      {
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
        DJILog.d("DJIMissionManager", "Current Mission is null");
        break;
      }
    }
    if (mission != null)
    {
      mission.resumeMissionExecution(this.callback);
    }
    else
    {
      // The collector is notified even on this failure, receiving a null mission.
      CallbackDispatcher.postCompletion(this.callback, DJIMissionManagerError.MISSION_NOT_EXISTED);
    }
    if (DJIMissionManager.eventCollector != null) {
      DJIMissionManager.eventCollector.missionManagerDidResumeMission(mission);
    }
  }
}

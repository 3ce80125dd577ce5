/*
 * Deferred task that starts the manager's current executing mission and then clears its
 * ready-to-execute flag.
 */
package dji.sdk.missionmanager;

import dji.common.util.DJICommonCallbacks;

class DJIMissionManager$3
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$3(DJIMissionManager missionManager, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.missionManager = missionManager;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    // If no mission is current, run does nothing and the callback is never called.
    if (this.missionManager.mCurrentExecutingMission != null)
    {
      this.missionManager.mCurrentExecutingMission.startMissionExecution(this.callback);
      this.missionManager.isMissionReadyToExecute = false;
    }
  }
}

/*
 * Deferred task that uploads a mission with the progress handler and completion callback captured
 * at construction; run only calls uploadMission on the captured mission, so all progress and
 * result reporting comes from that mission.
 */
package dji.sdk.missionmanager;

import dji.common.util.DJICommonCallbacks;

class DJIMissionManager$2
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJIMission mission;
  final DJIMission.DJIMissionProgressHandler progressHandler;
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$2(DJIMissionManager missionManager, DJIMission mission, DJIMission.DJIMissionProgressHandler progressHandler, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.missionManager = missionManager;
    this.mission = mission;
    this.progressHandler = progressHandler;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    this.mission.uploadMission(this.progressHandler, this.callback);
  }
}

/*
 * Deferred delivery of one progress status. It goes first to the manager's
 * mMissionProgressStatusCallback, which must be set because it is called without a null check, and
 * then to the event collector if one exists.
 */
package dji.sdk.missionmanager;

class DJIMissionManager$7
  implements Runnable
{
  final DJIMissionManager missionManager;
  final DJIMission.DJIMissionProgressStatus status;

  DJIMissionManager$7(DJIMissionManager missionManager, DJIMission.DJIMissionProgressStatus status)
  {
    this.missionManager = missionManager;
    this.status = status;
  }
  
  @Override
  public void run()
  {
    this.missionManager.mMissionProgressStatusCallback.missionProgressStatus(this.status);
    if (DJIMissionManager.eventCollector != null) {
      DJIMissionManager.eventCollector.missionManagerDidProgressUpdate(this.status);
    }
  }
}

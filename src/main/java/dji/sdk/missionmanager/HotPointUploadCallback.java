/*
 * Handles the result of enabling mission execution, which is the whole of a hot-point upload. It
 * records in the manager's isMissionReadyToExecute flag whether a mission may now be started.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

class HotPointUploadCallback
  implements DJICommonCallbacks.DJICompletionCallback
{
  final DJIHotPointMission mission;
  final DJIMission.DJIMissionProgressHandler progressHandler;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  HotPointUploadCallback(DJIHotPointMission mission, DJIMission.DJIMissionProgressHandler handler, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.mission = mission;
    this.progressHandler = handler;
    this.callback = callback;
  }
  
  @Override
  public void onResult(DJIError error)
  {
    if (error == null)
    {
      // Readiness is set before posting, so the caller sees it already updated in its completion.
      DJIMissionManager.getInstance().isMissionReadyToExecute = true;
      if (this.progressHandler != null) {
        CallbackDispatcher.post(new HotPointUploadProgressRunnable(this));
      }
      CallbackDispatcher.postCompletion(this.callback, null);
      return;
    }
    // On failure readiness is cleared, so an earlier successful upload no longer counts.
    DJIMissionManager.getInstance().isMissionReadyToExecute = false;
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, error);
    }
  }
}

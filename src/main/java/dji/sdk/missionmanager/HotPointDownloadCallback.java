/*
 * Handles the reply to a hot-point download request. It clears DJIMissionManager.inProcess on
 * every outcome, so another download can start. On a success code it builds a new mission from the
 * download instance, converting radians back to degrees and enum codes back to constants. It then
 * posts optional full progress followed by success.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycHotPointMissionDownload;

class HotPointDownloadCallback
  implements Callback2
{
  final DJIHotPointMission mission;
  final DataFlycHotPointMissionDownload download;
  final DJIMission.DJIMissionProgressHandler progressHandler;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  HotPointDownloadCallback(DJIHotPointMission mission, DataFlycHotPointMissionDownload download, DJIMission.DJIMissionProgressHandler handler, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.mission = mission;
    this.download = download;
    this.progressHandler = handler;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    // The flag is cleared before posting, so a caller may start another download from inside its
    // callback.
    DJIMissionManager.inProcess = false;
    CallbackDispatcher.postWithFailure(this.callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
  }
  
  @Override
  public void onSuccess(Object data)
  {
    DJIMissionManager.inProcess = false;
    // A null error from the result code means the flight controller reported success.
    if (DJIMissionManager.getDJIErrorByCode(this.download.getResult()) == null)
    {
      DJIHotPointMission mission = new DJIHotPointMission();
      mission.latitude = DJIMissionManager.Degree(this.download.getHotPointLatitude());
      mission.longitude = DJIMissionManager.Degree(this.download.getHotPointLongitude());
      mission.altitude = this.download.getHotPointAttitude();
      mission.radius = this.download.getHotPointRadius();
      // The speed is cast to int before storing, so the fraction is dropped; for example, 12.7
      // becomes 12.0.
      mission.angularVelocity = ((int)this.download.getHotPointAngleSpeed());
      mission.isClockwise = this.download.getHotPointClockWise().value() == 1;
      mission.startPoint = DJIHotPointMission.DJIHotPointStartPoint.find(this.download.getHotPointToStartPointMode().value());
      mission.heading = DJIHotPointMission.DJIHotPointHeading.find(this.download.getHotPointCameraDir().value());
      if (this.progressHandler != null) {
        // Progress is posted before success, so the handler sees 1.0 ahead of the completion.
        CallbackDispatcher.post(new HotPointDownloadProgressRunnable(this));
      }
      CallbackDispatcher.postWithSuccess(this.callback, mission);
      return;
    }
    CallbackDispatcher.postWithFailure(this.callback, DJIMissionManager.getDJIErrorByCode(this.download.getResult()));
  }
}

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
  final DJIHotPointMission this$0;
  final DataFlycHotPointMissionDownload val$hotPointMissionDownload;
  final DJIMission.DJIMissionProgressHandler val$progressHandler;
  final DJICommonCallbacks.DJICompletionCallbackWith val$callback;
  
  HotPointDownloadCallback(DJIHotPointMission mission, DataFlycHotPointMissionDownload download, DJIMission.DJIMissionProgressHandler handler, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.this$0 = mission;
    this.val$hotPointMissionDownload = download;
    this.val$progressHandler = handler;
    this.val$callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    // The busy flag is cleared first in both paths, so a failed download does not block later
    // ones.
    DJIMissionManager.inProcess = false;
    CallbackDispatcher.postWithFailure(this.val$callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
  }
  
  @Override
  public void onSuccess(Object data)
  {
    DJIMissionManager.inProcess = false;
    if (DJIMissionManager.getDJIErrorByCode(this.val$hotPointMissionDownload.getResult()) == null)
    {
      // The result starts from constructor defaults, and every parameter is then overwritten from
      // the reply.
      DJIHotPointMission mission = new DJIHotPointMission();
      // The aircraft reports the position in radians, so it is converted back to degrees to match
      // the start path.
      mission.latitude = DJIMissionManager.Degree(this.val$hotPointMissionDownload.getHotPointLatitude());
      mission.longitude = DJIMissionManager.Degree(this.val$hotPointMissionDownload.getHotPointLongitude());
      mission.altitude = this.val$hotPointMissionDownload.getHotPointAttitude();
      mission.radius = this.val$hotPointMissionDownload.getHotPointRadius();
      // Truncated to a whole number, so 12.7 comes back as 12.
      mission.angularVelocity = ((int)this.val$hotPointMissionDownload.getHotPointAngleSpeed());
      mission.isClockwise = this.val$hotPointMissionDownload.getHotPointClockWise().value() == 1;
      // An unknown start-point or heading code falls back to North or AlongCircleLookingForwards
      // instead of failing.
      mission.startPoint = DJIHotPointMission.DJIHotPointStartPoint.find(this.val$hotPointMissionDownload.getHotPointToStartPointMode().value());
      mission.heading = DJIHotPointMission.DJIHotPointHeading.find(this.val$hotPointMissionDownload.getHotPointCameraDir().value());
      if (this.val$progressHandler != null) {
        CallbackDispatcher.post(new HotPointDownloadProgressRunnable(this));
      }
      CallbackDispatcher.postWithSuccess(this.val$callback, mission);
      return;
    }
    // A nonzero reply result is reported as the mapped error, with no mission.
    CallbackDispatcher.postWithFailure(this.val$callback, DJIMissionManager.getDJIErrorByCode(this.val$hotPointMissionDownload.getResult()));
  }
}

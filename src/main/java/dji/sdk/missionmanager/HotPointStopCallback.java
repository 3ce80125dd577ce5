package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycCancelHotPointMission;

class HotPointStopCallback
  implements Callback2
{
  final DJIHotPointMission this$0;
  final DJICommonCallbacks.DJICompletionCallback val$callback;
  
  HotPointStopCallback(DJIHotPointMission mission, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.this$0 = mission;
    this.val$callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.val$callback != null) {
      CallbackDispatcher.postCompletion(this.val$callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    int result = DataFlycCancelHotPointMission.getInstance().getResult();
    if (result == 0)
    {
      // After a successful stop, execution is disabled. The stop completion is posted without
      // waiting for that to finish.
      DJIMissionManager.setMissionExecutionEnable(false, new HotPointExecutionDisableCallback(this));
      CallbackDispatcher.postCompletion(this.val$callback, null);
      return;
    }
    // A nonzero result is mapped to a mission error, and execution is left enabled.
    if (this.val$callback != null) {
      CallbackDispatcher.postCompletion(this.val$callback, DJIMissionManager.getDJIErrorByCode(result));
    }
  }
}

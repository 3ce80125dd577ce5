/*
 * Turns the reply to a cancel request into a completion result. A transport failure gives
 * MISSION_RESULT_FAILED. A result code of 0 switches mission execution off and reports success,
 * and any other code is mapped to an error.
 */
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
  final DJIHotPointMission mission;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  HotPointStopCallback(DJIHotPointMission mission, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.mission = mission;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    int result = DataFlycCancelHotPointMission.getInstance().getResult();
    if (result == 0)
    {
      // Success is posted straight after this call without waiting for the disable result, which
      // HotPointExecutionDisableCallback discards.
      DJIMissionManager.setMissionExecutionEnable(false, new HotPointExecutionDisableCallback(this));
      CallbackDispatcher.postCompletion(this.callback, null);
      return;
    }
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, DJIMissionManager.getDJIErrorByCode(result));
    }
  }
}

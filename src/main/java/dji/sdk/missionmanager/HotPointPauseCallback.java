/*
 * Turns the reply to a pause request into a completion result for the caller. A transport failure
 * gives MISSION_RESULT_FAILED. A delivered reply is judged by its result code: 0 posts a null
 * error and any other code is mapped through DJIMissionManager.getDJIErrorByCode. A null caller
 * callback skips posting in every path.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycHotPointMissionSwitch;

class HotPointPauseCallback
  implements Callback2
{
  final DJIHotPointMission mission;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  HotPointPauseCallback(DJIHotPointMission mission, DJICommonCallbacks.DJICompletionCallback callback)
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
    // The code is read from the switch singleton the request went through, not from data.
    int result = DataFlycHotPointMissionSwitch.getInstance().getResult();
    if (result == 0)
    {
      if (this.callback != null) {
        CallbackDispatcher.postCompletion(this.callback, null);
      }
      return;
    }
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, DJIMissionManager.getDJIErrorByCode(result));
    }
  }
}

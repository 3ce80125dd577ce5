/*
 * Turns the reply to a start request into a completion result. A transport failure gives
 * MISSION_RESULT_FAILED. Otherwise the result code from the start-request singleton decides the
 * outcome: 0 gives a null error and any other code is mapped through
 * DJIMissionManager.getDJIErrorByCode.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo;

class HotPointStartCallback
  implements Callback2
{
  final DJIHotPointMission mission;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  HotPointStartCallback(DJIHotPointMission mission, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.mission = mission;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    CallbackDispatcher.postCompletion(this.callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
  }
  
  @Override
  public void onSuccess(Object data)
  {
    // The code comes from the same singleton that startMissionExecution filled and sent.
    int result = DataFlycStartHotPointMissionWithInfo.getInstance().getResult();
    if (result == 0)
    {
      CallbackDispatcher.postCompletion(this.callback, null);
      return;
    }
    CallbackDispatcher.postCompletion(this.callback, DJIMissionManager.getDJIErrorByCode(result));
  }
}

/*
 * Completion handler for a ground-station toggle. If the first action fails, its error goes
 * straight to the caller's callback. If it succeeds, the shared static mGsSwitch is set to open or
 * close according to enable and then started. A failure to send, or a nonzero result code, is
 * mapped through getDJIErrorByCode, while result 0 completes with a null error.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

final class DJIMissionManager$1
  implements HardwareAbstraction.ActionCallback
{
  final boolean enable;
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$1(boolean enable, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.enable = enable;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    CallbackDispatcher.postCompletion(this.callback, error);
  }
  
  @Override
  public void onSuccess(Object value)
  {
    // The command is set just before start because mGsSwitch is one static instance reused by
    // every toggle request.
    if (this.enable) {
      DJIMissionManager.mGsSwitch.setCommand(DataFlycNavigationSwitch.GS_COMMAND.OPEN_GROUND_STATION);
    } else {
      DJIMissionManager.mGsSwitch.setCommand(DataFlycNavigationSwitch.GS_COMMAND.CLOSE_GROUND_STATION);
    }
    DJIMissionManager.mGsSwitch.start(new Callback2()
    {
      @Override
      public void onFailure(ErrorCode errorCode)
      {
        DJIMissionManagerError error = DJIMissionManager.getDJIErrorByCode(errorCode.value());
        CallbackDispatcher.postCompletion(DJIMissionManager$1.this.callback, error);
      }
      
      @Override
      public void onSuccess(Object value)
      {
        // A successful send is not the final word: getResult() decides, so 0 posts a null error
        // and any other value, such as 5, is converted by getDJIErrorByCode.
        int result = DJIMissionManager.mGsSwitch.getResult();
        if (result == 0) {
          CallbackDispatcher.postCompletion(DJIMissionManager$1.this.callback, null);
        } else {
          DJIMissionManagerError error = DJIMissionManager.getDJIErrorByCode(result);
          CallbackDispatcher.postCompletion(DJIMissionManager$1.this.callback, error);
        }
      }
    });
  }
}

/*
 * Reports the outcome of an action as a join-master result: success posts
 * DJIRCJoinMasterResult.Successful, and failure posts the action's error. Each path writes an
 * error-level log line first when a callback is present.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCJoinMasterResult;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;

class PasswordToIntCallback
  implements dji.sdksharedlib.listener.ActionCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  PasswordToIntCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    if (this.callback != null) {
      // The log line depends on a callback being present, but the post below runs either way.
      DJILog.e("DJIBaseRemoteController", "pwd to int error ");
    }
    CallbackDispatcher.postWithFailure(this.callback, error);
  }
  
  @Override
  public void onSuccess()
  {
    if (this.callback != null) {
      DJILog.e("DJIBaseRemoteController", "pwd to int success ");
    }
    CallbackDispatcher.postWithSuccess(this.callback, DJIRCJoinMasterResult.Successful);
  }
}

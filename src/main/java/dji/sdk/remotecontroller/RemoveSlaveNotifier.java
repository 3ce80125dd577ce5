package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

/**
 * Maps an action result to one completion call: the error on failure, null on success.
 */
class RemoveSlaveNotifier
  implements dji.sdksharedlib.listener.ActionCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  RemoveSlaveNotifier(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // With no callback registered, the result is dropped.
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess()
  {
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, null);
    }
  }
}

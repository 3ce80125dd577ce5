/*
 * Turns the outcome of a control-mode write into a completion callback: a failure posts the error
 * as given, and a success posts null as the error.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

class ControlModeSetNotifier
  implements dji.sdksharedlib.listener.SetCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  ControlModeSetNotifier(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // A null callback is allowed, and the result is then dropped rather than posted.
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

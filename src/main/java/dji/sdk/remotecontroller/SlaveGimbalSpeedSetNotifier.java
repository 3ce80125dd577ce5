/*
 * Reports the outcome of a gimbal-speed write to a completion callback, posting the error on
 * failure and null on success.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

class SlaveGimbalSpeedSetNotifier
  implements dji.sdksharedlib.listener.SetCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  SlaveGimbalSpeedSetNotifier(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // The error is passed through as received.
    CallbackDispatcher.postCompletion(this.callback, error);
  }
  
  @Override
  public void onSuccess()
  {
    // Success is signalled by posting null as the error.
    CallbackDispatcher.postCompletion(this.callback, null);
  }
}

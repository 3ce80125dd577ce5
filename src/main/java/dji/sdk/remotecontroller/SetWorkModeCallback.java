/*
 * Relays the outcome of a work-mode write to a completion callback, logging a debug line first on
 * each path. Success logs "1", and failure logs "2" with the error's description.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;

class SetWorkModeCallback
  implements dji.sdksharedlib.listener.SetCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallback callback;
  
  SetWorkModeCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallback callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // The null check keeps the log line from throwing when onFails receives no error, and it
    // writes "Null" instead; the error itself is still posted as received.
    DJILog.d("DJIBaseRemoteController", "sdk set workmode 2: " + (error == null ? "Null" : error.getDescription()), true, true);
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess()
  {
    DJILog.d("DJIBaseRemoteController", "sdk set workmode 1", true, true);
    if (this.callback != null) {
      CallbackDispatcher.postCompletion(this.callback, null);
    }
  }
}

/*
 * Adapts a hardware action result to a completion callback: a failure passes its DJIError through
 * unchanged, and success is reported by posting a null error, with the action's value discarded.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

final class DJIMissionManager$10
  implements HardwareAbstraction.ActionCallback
{
  final DJICommonCallbacks.DJICompletionCallback callback;

  DJIMissionManager$10(DJICommonCallbacks.DJICompletionCallback callback)
  {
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
    CallbackDispatcher.postCompletion(this.callback, null);
  }
}

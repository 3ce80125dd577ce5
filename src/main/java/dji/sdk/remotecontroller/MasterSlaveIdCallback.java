/*
 * Posts a String read from a get result to a single-value callback, and turns a failed get or an
 * unusable result into a failure post.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class MasterSlaveIdCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  MasterSlaveIdCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // The error from the get is passed on unchanged.
    CallbackDispatcher.postWithFailure(this.callback, error);
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // A null value, null data or non-String data each post COMMON_UNKNOWN, so the cast below
    // cannot fail.
    if ((value == null) || (!(value.getData() instanceof String)))
    {
      CallbackDispatcher.postWithFailure(this.callback, DJIError.COMMON_UNKNOWN);
      return;
    }
    CallbackDispatcher.postWithSuccess(this.callback, (String)value.getData());
  }
}

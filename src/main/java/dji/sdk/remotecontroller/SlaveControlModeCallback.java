/*
 * Posts the DJIRCControlMode held by a get result to a single-value callback, or posts the error
 * when the get fails.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class SlaveControlModeCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  SlaveControlModeCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // This failure post is made whether or not a callback was supplied.
    CallbackDispatcher.postWithFailure(this.callback, error);
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // If value.getData() returns null, a null mode is posted as success. Any other type fails this cast.
    DJIRCControlMode mode = (DJIRCControlMode)value.getData();
    // value itself is not checked, so a null value throws before the post.
    CallbackDispatcher.postWithSuccess(this.callback, mode);
  }
}

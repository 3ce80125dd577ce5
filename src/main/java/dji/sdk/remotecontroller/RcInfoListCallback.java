/*
 * Forwards the DJIRCInfo array held by a get result to a single-value callback, or forwards the
 * error when the get fails.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.DJIRCInfo;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class RcInfoListCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  RcInfoListCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // A failure is posted only when a callback was supplied.
    if (this.callback != null) {
      CallbackDispatcher.postWithFailure(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // If value.getData() returns null, null is posted as the success result. Any other type fails this
    // cast.
    DJIRCInfo[] list = (DJIRCInfo[])value.getData();
    // Neither the value nor its data is checked before the cast, so value itself must be non-null;
    // a null value throws before any post.
    CallbackDispatcher.postWithSuccess(this.callback, list);
  }
}

/*
 * Splits a remote-controller mode result into its work mode and connection flag and posts both to
 * a two-parameter callback. A failed get posts its error instead.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.RemoteControllerModeParam;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class RemoteModeCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback;
  
  RemoteModeCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // Without a callback, the failure is dropped.
    if (this.callback != null) {
      CallbackDispatcher.postTwoParamFailure(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // Expects value to be non-null and value.getData() to hold a RemoteControllerModeParam, because the
    // cast is not checked.
    RemoteControllerModeParam param = (RemoteControllerModeParam)value.getData();
    // The work mode is posted first as given, and isConnected second, boxed as a Boolean, so the
    // receiver must read them in that order.
    CallbackDispatcher.postTwoParamSuccess(this.callback, param.workMode, Boolean.valueOf(param.isConnected));
  }
}

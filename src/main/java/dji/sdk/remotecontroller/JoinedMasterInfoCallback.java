/*
 * Unpacks the result of a query for the joined master and posts its three fields to a
 * three-parameter callback. A failed query posts its error unchanged.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.JoinedMasterNameAndPasswordResult;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class JoinedMasterInfoCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWithThreeParam callback;
  
  JoinedMasterInfoCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWithThreeParam callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // With no callback supplied, the failure is dropped rather than posted.
    if (this.callback != null) {
      CallbackDispatcher.postThreeParamFailure(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // Expects value.getData() to hold a JoinedMasterNameAndPasswordResult. The callback receives id,
    // name and password, in that order.
    JoinedMasterNameAndPasswordResult result = (JoinedMasterNameAndPasswordResult)value.getData();
    // The cast above is unchecked, so a null value or another data type throws before anything is
    // posted.
    CallbackDispatcher.postThreeParamSuccess(this.callback, result.id, result.name, result.password);
  }
}

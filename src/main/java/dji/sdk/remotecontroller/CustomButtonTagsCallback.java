/*
 * Reads the two custom-button tags from a get result and posts them to a two-parameter callback. A
 * missing or wrongly typed result is turned into a failure instead of a cast error.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.remotecontroller.RCCustomButtonTagParam;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class CustomButtonTagsCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback;
  
  CustomButtonTagsCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    CallbackDispatcher.postTwoParamFailure(this.callback, error);
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // This check comes before the cast, so a null value, null data or data of another type each
    // post COMMON_UNKNOWN rather than throwing.
    if ((value == null) || (!(value.getData() instanceof RCCustomButtonTagParam)))
    {
      CallbackDispatcher.postTwoParamFailure(this.callback, DJIError.COMMON_UNKNOWN);
      return;
    }
    RCCustomButtonTagParam param = (RCCustomButtonTagParam)value.getData();
    // tag1 is posted as the first parameter and tag2 as the second, each boxed as a Short.
    CallbackDispatcher.postTwoParamSuccess(this.callback, Short.valueOf(param.tag1), Short.valueOf(param.tag2));
  }
}

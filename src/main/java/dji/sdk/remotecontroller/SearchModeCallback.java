/*
 * Answers a search-mode query with a Boolean: a successful get posts whether search mode is open,
 * and a failed get posts the error.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataRcGetSearchMode;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class SearchModeCallback
  implements ResultCallback
{
  final BaseRemoteController controller;
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  
  SearchModeCallback(BaseRemoteController controller, DJICommonCallbacks.DJICompletionCallbackWith callback)
  {
    this.controller = controller;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    // Nothing is posted on failure when the callback is null.
    if (this.callback != null) {
      CallbackDispatcher.postWithFailure(this.callback, error);
    }
  }
  
  @Override
  public void onSuccess(ParamValue value)
  {
    // The state is read from the data model rather than from the returned value
    CallbackDispatcher.postWithSuccess(this.callback, Boolean.valueOf(DataRcGetSearchMode.getInstance().getIsOpen()));
  }
}

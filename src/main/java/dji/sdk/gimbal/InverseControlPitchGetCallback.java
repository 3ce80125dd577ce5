/*
 * Adapts the cache's result for the pitch invert-control read to the caller's completion callback,
 * posting both failure and success through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class InverseControlPitchGetCallback implements ResultCallback {
  final DJICommonCallbacks.DJICompletionCallbackWith callback;
  final HandheldGimbal gimbal;

  InverseControlPitchGetCallback(HandheldGimbal gimbal, DJICommonCallbacks.DJICompletionCallbackWith djiCompletionCallbackWith) {
    this.gimbal = gimbal;
    this.callback = djiCompletionCallbackWith;
  }

  @Override
  public void onFails(DJIError djiError) {
    CallbackDispatcher.postWithFailure(this.callback, djiError);
  }

  @Override
  public void onSuccess(ParamValue datas) {
    // The cached payload is cast to Boolean; the gimbal reference is stored but never read in this
    // class.
    CallbackDispatcher.postWithSuccess(this.callback, (Boolean) datas.getData());
  }
}

/*
 * Adapts the cache's completion of the yaw invert-control write to the caller's completion
 * callback, posting the outcome through CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class InverseControlYawSetCallback implements SetCallback {
  final DJICommonCallbacks.DJICompletionCallback callback;
  final HandheldGimbal gimbal;

  InverseControlYawSetCallback(HandheldGimbal gimbal, DJICommonCallbacks.DJICompletionCallback djiCompletionCallback) {
    this.gimbal = gimbal;
    this.callback = djiCompletionCallback;
  }

  @Override
  public void onFails(DJIError error) {
    CallbackDispatcher.postCompletion(this.callback, error);
  }

  @Override
  public void onSuccess() {
    // Success is reported as a completion carrying no error.
    CallbackDispatcher.postCompletion(this.callback, null);
  }
}

/*
 * Completes a mode-switch request with a null success payload.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SwitchModeCallback
  implements DataCallback
{
  final UserParamsGimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  
  SwitchModeCallback(UserParamsGimbalAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    if (callback != null) {
      // The owner's ignoreFailure flag is read when the failure arrives, not at construction.
      // While it is set, a failed switch is reported as success.
      if (owner.ignoreFailure) {
        callback.onSuccess(null);
      } else {
        callback.onFails(DJIGimbalError.getDJIError(error));
      }
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    if (callback != null) {
      callback.onSuccess(null);
    }
  }
}

/*
 * Forwards a request's result to a Callback2 unchanged, converting an ErrorCode through
 * DJIError.getDJIError.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PassThroughCallback
  implements DataCallback
{
  final UserParamsGimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  
  PassThroughCallback(UserParamsGimbalAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    // There is no null check here, so callback must be non-null, or a NullPointerException
    // follows.
    callback.onFails(DJIError.getDJIError(error));
  }
  
  @Override
  public void onSuccess(Object data)
  {
    callback.onSuccess(data);
  }
}

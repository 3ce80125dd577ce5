/*
 * Answers a pan-direction query as a Boolean, from the handle parameters filled by the request.
 * Failures are converted through DJIGimbalError.getDJIError.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalGetHandleParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PanDirectionCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final DataGimbalGetHandleParams params;
  final HardwareAbstraction.Callback2 callback;
  
  PanDirectionCallback(GimbalAbstraction owner, DataGimbalGetHandleParams params, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.params = params;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    if (callback != null) {
      callback.onFails(DJIGimbalError.getDJIError(error));
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    // The value comes from params, not from data.
    int i = params.getPanDirection();
    if (callback != null) {
      // Only 1 maps to true, so 0, 2 or any other value gives false. For example,
      // getPanDirection() returning 1 reports Boolean.TRUE.
      callback.onSuccess(Boolean.valueOf(i == 1));
    }
  }
}

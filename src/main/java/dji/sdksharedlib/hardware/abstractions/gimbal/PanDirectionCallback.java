package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalGetHandleParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the pan direction as a Boolean read from the handle params request.
 */
class PanDirectionCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final DataGimbalGetHandleParams params;
  final HardwareAbstraction.Callback2 callback;
  
  PanDirectionCallback(GimbalAbstraction paramGimbalAbstraction, DataGimbalGetHandleParams paramDataGimbalGetHandleParams, HardwareAbstraction.Callback2 paramCallback2)
  {
    owner = paramGimbalAbstraction;
    params = paramDataGimbalGetHandleParams;
    callback = paramCallback2;
  }
  
  @Override
  public void onFailure(ErrorCode paramErrorCode)
  {
    if (callback != null) {
      callback.onFails(DJIGimbalError.getDJIError(paramErrorCode));
    }
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The value comes from params, not from paramObject.
    int i = params.getPanDirection();
    if (callback != null) {
      // Only 1 maps to true; every other value, including 0, maps to false.
      callback.onSuccess(Boolean.valueOf(i == 1));
    }
  }
}

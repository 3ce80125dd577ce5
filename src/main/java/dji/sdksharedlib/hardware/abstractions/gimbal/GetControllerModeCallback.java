package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalGetHandleParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the gimbal's controller mode, which is read from the handle params request after it
 * completes.
 */
class GetControllerModeCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  final DataGimbalGetHandleParams params;
  
  GetControllerModeCallback(GimbalAbstraction paramGimbalAbstraction, HardwareAbstraction.Callback2 paramCallback2, DataGimbalGetHandleParams paramDataGimbalGetHandleParams)
  {
    owner = paramGimbalAbstraction;
    callback = paramCallback2;
    params = paramDataGimbalGetHandleParams;
  }
  
  @Override
  public void onFailure(ErrorCode paramErrorCode)
  {
    if (callback != null) {
      callback.onFails(DJIError.getDJIError(paramErrorCode));
    }
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    if (callback != null)
    {
      // The dual-channel flag is used as an ordinal into DJIGimbalControllerMode, so the enum's
      // order must match the reported values. For example, 0 yields the first constant.
      paramObject = DJIGimbalControllerMode.values()[params.getDualChannelEnable()];
      callback.onSuccess(paramObject);
    }
  }
}

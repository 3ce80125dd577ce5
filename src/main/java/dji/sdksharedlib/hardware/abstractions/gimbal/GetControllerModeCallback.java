/*
 * Answers a controller-mode query by mapping a field of the returned handle parameters onto
 * DJIGimbalControllerMode. Failures are converted through DJIError.getDJIError.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalGetHandleParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GetControllerModeCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  final DataGimbalGetHandleParams params;
  
  GetControllerModeCallback(GimbalAbstraction owner, HardwareAbstraction.Callback2 callback, DataGimbalGetHandleParams params)
  {
    this.owner = owner;
    this.callback = callback;
    this.params = params;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    if (callback != null) {
      callback.onFails(DJIError.getDJIError(error));
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    if (callback != null)
    {
      // The field is used as an ordinal: 0 selects the first enum constant and 1 selects the
      // second. A value outside the enum's range throws ArrayIndexOutOfBoundsException. Because
      // this sits inside the null check, nothing is read when there is no callback.
      data = DJIGimbalControllerMode.values()[params.getDualChannelEnable()];
      callback.onSuccess(data);
    }
  }
}

/*
 * Handles the reply to a request that sets the gimbal controller mode. When the request fails, it
 * retries through the generic parameter path.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.gimbal.DJIGimbalControllerMode;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ControllerModeCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  final DJIGimbalControllerMode mode;
  
  ControllerModeCallback(GimbalAbstraction owner, HardwareAbstraction.Callback2 callback, DJIGimbalControllerMode mode)
  {
    this.owner = owner;
    this.callback = callback;
    this.mode = mode;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    // The retry writes the same mode under the "ControllerMode" key and hands over the original
    // callback. The caller therefore sees only the retry's result, and the first ErrorCode is
    // dropped.
    GimbalAbstraction.setParam(owner, "ControllerMode", DJIGimbalControllerMode.class, mode, callback);
  }
  
  @Override
  public void onSuccess(Object data)
  {
    if (callback != null) {
      // Success carries no payload.
      callback.onSuccess(null);
    }
  }
}

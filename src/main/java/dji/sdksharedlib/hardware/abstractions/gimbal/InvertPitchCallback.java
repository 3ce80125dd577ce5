/*
 * Handles the reply to a request that sets pitch control inversion. On failure it retries through
 * the generic parameter path, under the "InvertControlEnabledPitch" key.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class InvertPitchCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  final boolean enabled;
  
  InvertPitchCallback(GimbalAbstraction owner, HardwareAbstraction.Callback2 callback, boolean enabled)
  {
    this.owner = owner;
    this.callback = callback;
    this.enabled = enabled;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    // The retry reuses the original callback, so the caller hears only the retry's result and
    // never the first ErrorCode.
    GimbalAbstraction.setParam(owner, "InvertControlEnabledPitch", Boolean.class, Boolean.valueOf(enabled), callback);
  }
  
  @Override
  public void onSuccess(Object data)
  {
    if (callback != null) {
      callback.onSuccess(null);
    }
  }
}

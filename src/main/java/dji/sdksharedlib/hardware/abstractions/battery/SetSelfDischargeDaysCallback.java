/*
 * Completes the per-battery self-discharge-days write sent by
 * SmartBatteryAbstraction.setSelfDischargeDays. On success it passes null to the callback, since
 * it reads nothing from the reply, and it maps failure codes to battery errors. Nothing is
 * reported when the callback is null.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class SetSelfDischargeDaysCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final SmartBatteryAbstraction owner;
  
  SetSelfDischargeDaysCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.callback != null) {
      this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
    }
  }
  
  @Override
  public void onSuccess(Object result)
  {
    if (this.callback != null) {
      this.callback.onSuccess(null);
    }
  }
}

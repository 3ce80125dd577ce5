/*
 * Completes the self-discharge-days read that SmartBatteryAbstraction.getSelfDischargeDays sends
 * to one battery index, reporting getDays from the same request object as an Integer. Unlike
 * GetSelfDischargeCallback it applies no range check, so the day count in the reply reaches the
 * caller unchanged. Failure codes become battery errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetSetSelfDischargeDays;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GetSelfDischargeDaysCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final DataSmartBatteryGetSetSelfDischargeDays days;
  final SmartBatteryAbstraction owner;
  
  GetSelfDischargeDaysCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 callback, DataSmartBatteryGetSetSelfDischargeDays days)
  {
    this.owner = owner;
    this.callback = callback;
    this.days = days;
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
      this.callback.onSuccess(Integer.valueOf(this.days.getDays()));
    }
  }
}

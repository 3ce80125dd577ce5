/*
 * Completes the self-discharge-days read started by
 * SelfDischargeDaysAbstraction.getSelfDischargeDays. It reads the day count from the request
 * object it was given and passes it on as an Integer.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterGetSelfDischarge;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GetSelfDischargeCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final DataCenterGetSelfDischarge discharge;
  final SelfDischargeDaysAbstraction owner;
  
  GetSelfDischargeCallback(SelfDischargeDaysAbstraction owner, DataCenterGetSelfDischarge discharge, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.discharge = discharge;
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
    int i = this.discharge.getDay();
    // Out-of-range values fall back to 7 days
    if ((i < 1) || (i > 10)) {
      i = 7;
    }
    if (this.callback != null) {
      this.callback.onSuccess(Integer.valueOf(i));
    }
  }
}

/*
 * Reads and writes the number of self-discharge days through DataCenterSetSelfDischarge and
 * DataCenterGetSelfDischarge, using a new request object for each call. Writes are checked against
 * the range 1 to 10 before anything is sent. Reads go through GetSelfDischargeCallback, which
 * substitutes 7 for out-of-range replies.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterGetSelfDischarge;
import dji.midware.data.model.P3.DataCenterSetSelfDischarge;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;

public class SelfDischargeDaysAbstraction
  extends BatteryCache
{
  @Override
  @ParamName(value="SelfDischargeDay")
  public void setSelfDischargeDays(Integer days, HardwareAbstraction.Callback2 callback)
  {
    int i = days;
    // For example 0 or 11 fails at once with INVALID_PARAM and sends no request, while 1 and 10
    // are accepted.
    if ((i < 1) || (i > 10)) {
      if (callback != null) {
        callback.onFails(DJIBatteryError.getDJIError(ErrorCode.INVALID_PARAM));
      }
      return;
    }
    DataCenterSetSelfDischarge request = new DataCenterSetSelfDischarge();
    request.setEncryptType(0);
    request.setDays(i).start(new SetSelfDischargeCallback(this, callback));
  }
  
  @Override
  @ControllerParamName(value="SelfDischargeDay")
  public void getSelfDischargeDays(HardwareAbstraction.Callback2 callback)
  {
    DataCenterGetSelfDischarge discharge = new DataCenterGetSelfDischarge();
    discharge.setEncrypt(0);
    discharge.start(new GetSelfDischargeCallback(this, discharge, callback));
  }
}

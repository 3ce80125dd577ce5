/*
 * Delivers the battery's bar code to the caller as its serial number, reformatted by the owning
 * SmartBatteryAbstraction in most cases. Failures are logged with the owner's index and reported
 * as battery errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetBarCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class BarCodeCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final int index;
  final SmartBatteryAbstraction owner;
  
  BarCodeCallback(SmartBatteryAbstraction owner, int index, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.index = index;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    DJILog.d("DJISDKCacheSmartBatteryAbstraction", "M600 get serial number fail. index " + this.owner.index);
    if (this.callback != null) {
      this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
    }
  }
  
  @Override
  public void onSuccess(Object result)
  {
    String barCode = DataSmartBatteryGetBarCode.getInstance().getBarCode();
    // A null or empty code, or index 3, skips formatSerialNumber, so the caller may receive null
    // or an empty string unchanged.
    if ((barCode != null) && (barCode.length() != 0) && (this.index != 3)) {
      barCode = this.owner.formatSerialNumber(barCode, this.index);
    }
    if (this.callback != null) {
      this.callback.onSuccess(barCode);
    }
  }
}

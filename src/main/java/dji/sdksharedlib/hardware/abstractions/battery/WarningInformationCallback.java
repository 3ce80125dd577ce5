/*
 * Dynamic-data listener that wraps the battery's status word in a DJIBatteryWarningInformation for
 * the caller and maps a failure code with DJIError.getDJIError. Both paths call the callback
 * without a null check, so it must be non-null.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataListener;

class WarningInformationCallback
  implements DynamicDataListener
{
  final HardwareAbstraction.Callback2 callback;
  final SmartBatteryAbstraction owner;
  
  WarningInformationCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    this.callback.onFails(DJIError.getDJIError(errorCode));
  }
  
  @Override
  public void onSuccess(DataSmartBatteryGetPushDynamicData data)
  {
    // The whole status word is passed on unchanged; SmartBatteryAbstraction.isStatusBitSet tests
    // single bits of such a word.
    long status = data.getStatus();
    DJIBatteryWarningInformation information = new DJIBatteryWarningInformation(status);
    this.callback.onSuccess(information);
  }
}

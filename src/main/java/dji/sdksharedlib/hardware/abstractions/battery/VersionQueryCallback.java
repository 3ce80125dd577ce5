/*
 * Delivers a firmware version string to a Callback2, read from the DataCommonGetVersion request it
 * holds and joined with dots by getFirmVer; failures become battery errors. It works as
 * FirmwareVersionCallback does, but its owner may be any BatteryCache rather than only a
 * SmartBatteryAbstraction.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class VersionQueryCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final BatteryCache owner;
  final DataCommonGetVersion version;
  
  VersionQueryCallback(BatteryCache owner, DataCommonGetVersion version, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.version = version;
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
    String firmwareVersion = this.version.getFirmVer(".");
    if (this.callback != null) {
      this.callback.onSuccess(firmwareVersion);
    }
  }
}

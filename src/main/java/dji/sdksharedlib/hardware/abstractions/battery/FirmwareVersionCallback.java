/*
 * Completes the battery firmware-version query started by
 * SmartBatteryAbstraction.getFirmwareVersion. It keeps the request object so that, once the reply
 * arrives, getFirmVer can build the version string with dots between its parts. The string goes to
 * the caller, and failure codes become battery errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FirmwareVersionCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final SmartBatteryAbstraction owner;
  final DataCommonGetVersion version;
  
  FirmwareVersionCallback(SmartBatteryAbstraction owner, DataCommonGetVersion version, HardwareAbstraction.Callback2 callback)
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

/*
 * Listener for the static battery data, registered through SmartBatteryAbstraction.getCycleTimes,
 * that reports the number of charge cycles as an Integer. A null data object counts as a read
 * failure with BATTERY_GET_SMART_BATTERY_INFO_FAILED. A transport failure is mapped with
 * DJIError.getDJIError, not the battery-specific mapping used by most callbacks here.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetStaticData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.StaticDataListener;

class CycleTimesCallback
  implements StaticDataListener
{
  final HardwareAbstraction.Callback2 callback;
  final SmartBatteryAbstraction owner;
  
  CycleTimesCallback(SmartBatteryAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.callback != null) {
      this.callback.onFails(DJIError.getDJIError(errorCode));
    }
  }
  
  @Override
  public void onSuccess(DataSmartBatteryGetStaticData data)
  {
    if (data != null)
    {
      int i = data.getCycleTimes();
      if (this.callback != null) {
        this.callback.onSuccess(Integer.valueOf(i));
      }
    }
    else if (this.callback != null) {
      this.callback.onFails(DJIError.BATTERY_GET_SMART_BATTERY_INFO_FAILED);
    }
  }
}
